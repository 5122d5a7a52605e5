package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil creates: the app's mapper, which brings in the mappers of
 * every module through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Registers the one app mapper; other modules come in through its dependencies.
    addMapper(new com.baijiayun.uniplugin.liveui.DataBinderMapperImpl());
  }
}
