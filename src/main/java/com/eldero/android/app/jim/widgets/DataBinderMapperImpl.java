/*
 * Every lookup answers with a not-found value: null for bindings, 0 for a layout tag, and a name
 * only for BR id 0.
 */
package com.eldero.android.app.jim.widgets;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

/**
 * Data-binding mapper of this module. The module has no data-binding layouts, so it binds nothing
 * and depends on no other mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return Collections.emptyList();
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 means the tag matches no layout in this module.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 is the data-binding library's reserved BR._all, the only id named here; any other id
    // gives null.
    return localId == 0 ? "_all" : null;
  }
}
