/*
 * ARouter injector that copies the "url" string from a WXPageFragment's argument bundle into its
 * url field, and keeps the field's current value when that key is absent.
 */
package com.eldero.android.weex.intent;


import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class WXPageFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WXPageFragment substitute = (WXPageFragment)target;
    substitute.url = substitute.getArguments().getString("url", substitute.url);
  }
}
