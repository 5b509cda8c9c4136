/*
 * Part of the stand-in backend (see StubServer.kt): the user agreement and privacy policy pages
 * the app's settings point at (the html pages under /law).
 */
package com.eldero.stub.server

object LawArea : ServerArea {

    override fun register(routes: Routes, state: ServerState) {
        routes.get("/law/user-agreement.html") { page("用户服务协议", "本协议是您与本应用之间关于使用即时通讯服务的约定。") }
        routes.get("/law/privacy-policy.html") { page("用户隐私政策", "本政策说明本应用如何收集、使用和保护您的个人信息。") }
    }

    private fun page(title: String, text: String) = textResponse(
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head>" +
            "<body><h1>$title</h1><p>$text</p></body></html>",
        "text/html;charset=UTF-8"
    )
}
