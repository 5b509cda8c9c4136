/*
 * Maps a module name to a fresh lifecycle object for that module, and lists every name the lookup
 * accepts. A caller can iterate the names from getModuleNames and pass each to
 * findModuleApplicationAsmImpl to get one IModuleLifecycle per module. The two methods hold the
 * same 27 names in the same order, so each listed name yields a non-null object. No state is kept
 * between calls.
 */
package com.eldero.android.app.router.support;

import com.eldero.android.app.router.impl.AppModuleGenerated;
import com.eldero.android.app.router.impl.AssistantModuleGenerated;
import com.eldero.android.app.router.impl.AttendanceModuleGenerated;
import com.eldero.android.app.router.impl.BaseModuleGenerated;
import com.eldero.android.app.router.impl.CameraModuleGenerated;
import com.eldero.android.app.router.impl.ChatModuleGenerated;
import com.eldero.android.app.router.impl.ConfigModuleGenerated;
import com.eldero.android.app.router.impl.ContactModuleGenerated;
import com.eldero.android.app.router.impl.Crash_handlerModuleGenerated;
import com.eldero.android.app.router.impl.DingModuleGenerated;
import com.eldero.android.app.router.impl.FileModuleGenerated;
import com.eldero.android.app.router.impl.GroupModuleGenerated;
import com.eldero.android.app.router.impl.IModuleLifecycle;
import com.eldero.android.app.router.impl.ImModuleGenerated;
import com.eldero.android.app.router.impl.LaunchModuleGenerated;
import com.eldero.android.app.router.impl.LiveModuleGenerated;
import com.eldero.android.app.router.impl.MainModuleGenerated;
import com.eldero.android.app.router.impl.MeetingModuleGenerated;
import com.eldero.android.app.router.impl.MessageModuleGenerated;
import com.eldero.android.app.router.impl.PermissionModuleGenerated;
import com.eldero.android.app.router.impl.Person_selectorModuleGenerated;
import com.eldero.android.app.router.impl.PushModuleGenerated;
import com.eldero.android.app.router.impl.QrcodeModuleGenerated;
import com.eldero.android.app.router.impl.ShareModuleGenerated;
import com.eldero.android.app.router.impl.UserModuleGenerated;
import com.eldero.android.app.router.impl.VpnModuleGenerated;
import com.eldero.android.app.router.impl.WeexModuleGenerated;
import com.eldero.android.app.router.impl.WorkbenchModuleGenerated;

import java.util.ArrayList;
import java.util.List;

/**
 * auto generate code
 */
public class ASMUtil {

  /**
   * Tests the name against each known module in turn and returns a new instance on the first
   * exact, case-sensitive match, so every call builds a separate object and nothing is cached. For
   * example "Chat" returns a new ChatModuleGenerated, while "chat" or "Chat " matches nothing.
   */
  public static IModuleLifecycle findModuleApplicationAsmImpl(String className) {
    // The literal is the receiver of equals, so a null className fails every test and falls
    // through to the final null instead of throwing.
    if ("Attendance".equals(className)) {
      return new AttendanceModuleGenerated();
    }
    if ("Main".equals(className)) {
      return new MainModuleGenerated();
    }
    if ("App".equals(className)) {
      return new AppModuleGenerated();
    }
    if ("Crash_handler".equals(className)) {
      return new Crash_handlerModuleGenerated();
    }
    if ("Qrcode".equals(className)) {
      return new QrcodeModuleGenerated();
    }
    if ("Assistant".equals(className)) {
      return new AssistantModuleGenerated();
    }
    if ("Live".equals(className)) {
      return new LiveModuleGenerated();
    }
    if ("Workbench".equals(className)) {
      return new WorkbenchModuleGenerated();
    }
    if ("Weex".equals(className)) {
      return new WeexModuleGenerated();
    }
    if ("Camera".equals(className)) {
      return new CameraModuleGenerated();
    }
    if ("Base".equals(className)) {
      return new BaseModuleGenerated();
    }
    if ("User".equals(className)) {
      return new UserModuleGenerated();
    }
    if ("Meeting".equals(className)) {
      return new MeetingModuleGenerated();
    }
    if ("Group".equals(className)) {
      return new GroupModuleGenerated();
    }
    if ("Config".equals(className)) {
      return new ConfigModuleGenerated();
    }
    if ("Im".equals(className)) {
      return new ImModuleGenerated();
    }
    if ("Chat".equals(className)) {
      return new ChatModuleGenerated();
    }
    if ("Ding".equals(className)) {
      return new DingModuleGenerated();
    }
    if ("Vpn".equals(className)) {
      return new VpnModuleGenerated();
    }
    if ("Share".equals(className)) {
      return new ShareModuleGenerated();
    }
    if ("Person_selector".equals(className)) {
      return new Person_selectorModuleGenerated();
    }
    if ("Message".equals(className)) {
      return new MessageModuleGenerated();
    }
    if ("Permission".equals(className)) {
      return new PermissionModuleGenerated();
    }
    if ("File".equals(className)) {
      return new FileModuleGenerated();
    }
    if ("Contact".equals(className)) {
      return new ContactModuleGenerated();
    }
    if ("Push".equals(className)) {
      return new PushModuleGenerated();
    }
    if ("Launch".equals(className)) {
      return new LaunchModuleGenerated();
    }
    // Reached for null or for any name not in the list above; callers must check for null before
    // using the result.
    return null;
  }

  /**
   * The raw List type holds only String elements; a caller assigning it to List<String> gets an
   * unchecked conversion.
   */
  public static List getModuleNames() {
    // A new list is built on every call, so a caller may modify its copy without affecting later
    // calls or the lookup method.
    List<String> apkModuleList = new ArrayList<>();
    apkModuleList.add("Attendance");
    apkModuleList.add("Main");
    apkModuleList.add("App");
    apkModuleList.add("Crash_handler");
    apkModuleList.add("Qrcode");
    apkModuleList.add("Assistant");
    apkModuleList.add("Live");
    apkModuleList.add("Workbench");
    apkModuleList.add("Weex");
    apkModuleList.add("Camera");
    apkModuleList.add("Base");
    apkModuleList.add("User");
    apkModuleList.add("Meeting");
    apkModuleList.add("Group");
    apkModuleList.add("Config");
    apkModuleList.add("Im");
    apkModuleList.add("Chat");
    apkModuleList.add("Ding");
    apkModuleList.add("Vpn");
    apkModuleList.add("Share");
    apkModuleList.add("Person_selector");
    apkModuleList.add("Message");
    apkModuleList.add("Permission");
    apkModuleList.add("File");
    apkModuleList.add("Contact");
    apkModuleList.add("Push");
    apkModuleList.add("Launch");
    return apkModuleList;
  }
}
