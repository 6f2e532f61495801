package androidx.databinding;

/**
 * The app-level mapper that the data-binding compiler normally generates: it merges the app's own
 * mapper (which in turn brings in the adapters library's).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new androidx.coordinatorlayout2.DataBinderMapperImpl());
    }
}
