package android.databinding;

/** The app's mapper, which DataBindingUtil loads by name: this app's layouts and those of the modules it uses. */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.braletor.joy.DataBinderMapperImpl());
    }
}
