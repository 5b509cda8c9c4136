package com.eldero.android.platform.network;

public final class R {
  private R() {}

  public static final class string {
    public static int g_net_connect_error = 2131951972;

    public static int g_net_connect_timeout_error = 2131951973;

    public static int g_net_dialog_msg = 2131951974;

    public static int g_net_download_error = 2131951975;

    public static int g_net_error = 2131951976;

    public static int g_net_host_error = 2131951977;

    public static int g_net_no_cache_error = 2131951978;

    public static int g_net_no_error_message = 2131951979;

    public static int g_net_null_error = 2131951980;

    public static int g_net_other_error = 2131951981;

    public static int g_net_parse_error = 2131951982;

    public static int g_net_request_error = 2131951983;

    public static int g_net_request_failure = 2131951984;

    public static int g_net_server_error = 2131951985;

    public static int g_net_url_error = 2131951986;

    private string() {}
  }

  public static final class xml {
    public static int network_security_config = 2132148229;

    private xml() {}
  }
}
