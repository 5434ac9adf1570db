/*
 * Looks up the binding class and the layout resource for a root view by its tag, each tag having
 * the form "layout/<layout name>_0". getDataBinder picks the binding from the view's tag alone and
 * hands it the component and view; getLayoutId maps the same thirteen tags to layout ids. The two
 * switches list the same tags, so a new layout needs a case in both or one lookup will miss it.
 * Lookups for several root views and for BR names give null, and one dependent mapper is reported
 * for bindings not listed here.
 */
package androidx.databinding;

import android.view.View;

import com.ralmero.big.databinding.ActivityBitmapEnlargeBindingImpl;
import com.ralmero.big.databinding.ActivityToTextBindingImpl;
import com.ralmero.big.databinding.ActivityZoomInBindingImpl;
import com.ralmero.big.databinding.ActivityCompassBindingImpl;
import com.ralmero.big.databinding.ActivityDecibelBindingImpl;
import com.ralmero.big.databinding.ActivityLauncherBindingImpl;
import com.ralmero.big.databinding.ActivityMainBindingImpl;
import com.ralmero.big.databinding.FraMainOneBindingImpl;
import com.ralmero.big.databinding.ActivityTextShowBindingImpl;
import com.ralmero.big.databinding.ActivityVoiceTranslateBindingImpl;
import com.ralmero.big.databinding.FraMainMyBindingImpl;
import com.ralmero.big.databinding.FraMainTwoBindingImpl;
import com.viterbi.common.databinding.ViewToolbarBindingImpl;
import com.wpfzero.cnsd.R;

import java.util.ArrayList;
import java.util.List;

/** Hand-written replacement for the class the data binding compiler would generate. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // String.valueOf turns a null tag into "null", which matches no case and reaches the
        // exception below; switching on a null String directly would throw a NullPointerException
        // instead.
        switch (String.valueOf(view.getTag())) {
            case "layout/activity_launcher_0":
                return new ActivityLauncherBindingImpl(component, view);
            case "layout/activity_main_0":
                return new ActivityMainBindingImpl(component, view);
            case "layout/fra_main_one_0":
                return new FraMainOneBindingImpl(component, view);
            case "layout/fra_main_my_0":
                return new FraMainMyBindingImpl(component, view);
            case "layout/fra_main_two_0":
                return new FraMainTwoBindingImpl(component, view);
            case "layout/activity_text_show_0":
                return new ActivityTextShowBindingImpl(component, view);
            case "layout/activity_voice_translate_0":
                return new ActivityVoiceTranslateBindingImpl(component, view);
            case "layout/activity_bitmap_enlarge_0":
                return new ActivityBitmapEnlargeBindingImpl(component, view);
            case "layout/activity_to_text_0":
                return new ActivityToTextBindingImpl(component, view);
            case "layout/activity_zoom_in_0":
                return new ActivityZoomInBindingImpl(component, view);
            case "layout/view_toolbar_0":
                return new ViewToolbarBindingImpl(component, view);
            case "layout/activity_compass_0":
                return new ActivityCompassBindingImpl(component, view);
            case "layout/activity_decibel_0":
                return new ActivityDecibelBindingImpl(component, view);
        }
        // layoutId appears only in this message; a view whose tag matches no case throws even when
        // layoutId names a real layout.
        throw new IllegalArgumentException("Unknown binding layout " + layoutId + " tag " + view.getTag());
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null for any views and layout id, so binding from an array of root views gives
        // no binding through this mapper.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // As above, a null tag becomes "null" and falls through to 0 rather than throwing.
        switch (String.valueOf(tag)) {
            case "layout/activity_launcher_0":
                return R.layout.activity_launcher;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/fra_main_one_0":
                return R.layout.fra_main_one;
            case "layout/fra_main_my_0":
                return R.layout.fra_main_my;
            case "layout/fra_main_two_0":
                return R.layout.fra_main_two;
            case "layout/activity_text_show_0":
                return R.layout.activity_text_show;
            case "layout/activity_voice_translate_0":
                return R.layout.activity_voice_translate;
            case "layout/activity_bitmap_enlarge_0":
                return R.layout.activity_bitmap_enlarge;
            case "layout/activity_to_text_0":
                return R.layout.activity_to_text;
            case "layout/activity_zoom_in_0":
                return R.layout.activity_zoom_in;
            case "layout/view_toolbar_0":
                return R.layout.view_toolbar;
            case "layout/activity_compass_0":
                return R.layout.activity_compass;
            case "layout/activity_decibel_0":
                return R.layout.activity_decibel;
        }
        // 0 means no layout is known for the tag; resource ids are never 0.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Every BR id gives null, so no variable name can be looked up here.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list on each call, holding only the base adapters mapper, so its bindings are
        // found alongside the ones listed above.
        List<DataBinderMapper> list = new ArrayList<>();
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }
}
