/*
 * Stand-in for the Weex SDK (com.taobao.weex), which no public registry serves any more: the
 * engine's native-library check. The stand-in engine is plain Java and runs on any CPU.
 */
package com.taobao.weex.utils;

public final class WXSoInstallMgrSdk {
    private WXSoInstallMgrSdk() {
    }

    public static boolean isCPUSupport() {
        // This always answers true, whereas Weex's own check looks at the CPU type and refuses
        // ones its native library does not support.
        return true;
    }
}
