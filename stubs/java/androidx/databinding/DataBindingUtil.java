package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import it.telvoro.ui.AppDataBinderMapper;

/**
 * Stand-in for androidx.databinding's DataBindingUtil (databinding-runtime is not served). Like
 * the mapper that the data-binding compiler generates for an app, it asks the app's mapper
 * (it.telvoro.ui.AppDataBinderMapper) and the mappers that one depends on.
 */
public class DataBindingUtil {
    private static final List<DataBinderMapper> MAPPERS = new ArrayList<>();

    static {
        DataBinderMapper app = new AppDataBinderMapper();
        MAPPERS.add(app);
        // Only direct dependencies are added here, unlike the library, which adds them
        // recursively, once per class.
        MAPPERS.addAll(app.collectDependencies());
    }

    /** The app sets no default component. */
    public static DataBindingComponent getDefaultComponent() {
        // Always null here, with no setDefaultComponent, unlike the library.
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return (T) bind(bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        for (DataBinderMapper mapper : MAPPERS) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }
}
