package androidx.databinding;

/**
 * The app-wide mapper DataBindingUtil asks for every layout: the mappers of the app's binding
 * packages, by class name (each also brings the mappers it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.garrilix.show.DataBinderMapperImpl");
        addMapper("com.garrilix.call.show.DataBinderMapperImpl");
    }
}
