/*
 * Runs a command string in a child sh or su shell and collects the exit code, the stdout text and
 * the stderr text.
 */
package com.eldero.android.app.jim.utils

import java.io.DataOutputStream

/**
 * 执行 shell 命令
 */
object ShellUtils {

    /**
     * @param isRooted 是否以 su 执行
     */
    @JvmStatic
    fun execCmd(command: String, isRooted: Boolean): CommandResult {
        return try {
            val process = Runtime.getRuntime().exec(if (isRooted) "su" else "sh")
            DataOutputStream(process.outputStream).use {
                it.write(command.toByteArray())
                it.writeBytes("\n")
                // The exit line makes the shell end after the command, so both readText calls
                // reach end of stream.
                it.writeBytes("exit\n")
                it.flush()
            }
            var error = ""
            // stderr is drained on its own thread while this thread reads stdout, so neither pipe
            // can fill up and stall the shell.
            val errorThread = Thread { error = process.errorStream.bufferedReader().readText() }
            errorThread.start()
            val success = process.inputStream.bufferedReader().readText()
            errorThread.join()
            // The trailing newlines of both outputs are trimmed.
            CommandResult(process.waitFor(), success.trimEnd(), error.trimEnd())
        } catch (e: Exception) {
            UtilsConfig.debug(e)
            // -1 marks that the shell could not be started or written to; the exception message
            // goes into errorMsg.
            CommandResult(-1, "", e.message ?: "")
        }
    }

    /**
     * @param result 退出码，0 为成功
     */
    data class CommandResult(val result: Int, val successMsg: String, val errorMsg: String)
}
