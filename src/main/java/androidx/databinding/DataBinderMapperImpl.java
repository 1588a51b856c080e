package androidx.databinding;

/**
 * The root mapper the data-binding compiler would generate; DataBindingUtil loads it by this name. It hands on
 * to the app's own mapper, which lists its layouts and the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new app.mobi.getassist.DataBinderMapperImpl());
  }
}
