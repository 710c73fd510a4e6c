package androidx.databinding;

/**
 * The app-wide mapper DataBindingUtil asks for every layout: the mapper of each of the app's binding
 * packages (its package name + ".DataBinderMapperImpl", loaded when first needed; each brings the
 * mappers it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.garrilix.show");
        addMapper("com.garrilix.call.show");
    }
}
