package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by name. It hands every lookup to the app
 * module's mapper, which brings in the base-adapters mapper through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.jalnevia.filmrise.DataBinderMapperImpl());
  }
}
