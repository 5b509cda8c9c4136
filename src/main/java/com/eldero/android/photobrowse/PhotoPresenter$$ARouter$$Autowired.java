/*
 * Fills PhotoPresenter's photoService field by navigating ARouter to /photobrowse/PhotoModel,
 * where PhotoModel is registered. inject casts its target, so it must be given a PhotoPresenter;
 * any other object throws ClassCastException.
 */
package com.eldero.android.photobrowse;


import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.PhotoService;

import com.alibaba.android.arouter.launcher.ARouter;

public class PhotoPresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    PhotoPresenter substitute = (PhotoPresenter)target;
    ARouter.getInstance();
    // The cast requires the route to lead to a PhotoService implementation.
    substitute.photoService = ((PhotoService) ARouter.getInstance().build("/photobrowse/PhotoModel").navigation());
  }
}
