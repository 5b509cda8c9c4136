package com.eldero.android.photobrowse;

import android.gov.nist.core.net.a_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.PhotoService;

import router.RouterHelper;

public class PhotoPresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) a_2.f(SerializationService.class);
    PhotoPresenter substitute = (PhotoPresenter)target;
    RouterHelper.getInstance();
    // Resolves the service by route path and stores it on the presenter. The path must equal
    // PhotoModel's @Route.
    substitute.photoService = ((PhotoService) RouterHelper.getPostcard("/photobrowse/PhotoModel").navigation());
  }
}
