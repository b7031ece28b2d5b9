// A normal build generates this class (the data binding annotation processor); this build has no
// such step, so the app holds it. DataBindingUtil creates it by name.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.bravelix.DataBinderMapperImpl());
    }
}
