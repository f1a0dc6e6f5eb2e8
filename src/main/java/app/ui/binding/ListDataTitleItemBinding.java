/*
 * Binds a LinearLayout list row that shows a title, a contents text and an update-time text
 * alongside a BlurLayout. inflate builds the row from R.layout.custom_list_data_list_title_item
 * and passes its root to bind. bind finds the four children by ID in order and returns a fully
 * populated binding, or throws with the resource name of the first one it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import vic.tools.random.pick.R;
import vic.tools.random.pick.contain.custom.BlurLayout;

public final class ListDataTitleItemBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final BlurLayout blurLayout;

    @NonNull
    public final TextView containText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView updateTimeText;

    private ListDataTitleItemBinding(@NonNull LinearLayout rootLayout,
                                     @NonNull BlurLayout blurLayout,
                                     @NonNull TextView containText, @NonNull TextView titleText,
                                     @NonNull TextView updateTimeText) {
        this.rootLayout = rootLayout;
        this.blurLayout = blurLayout;
        this.containText = containText;
        this.titleText = titleText;
        this.updateTimeText = updateTimeText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflating with attachToRoot false keeps the returned view the row's own root. Attaching,
     * when requested, is done by hand afterwards and then requires a non-null parent.
     */
    @NonNull
    public static ListDataTitleItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.custom_list_data_list_title_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ListDataTitleItemBinding.bind(view);
    }

    @NonNull
    public static ListDataTitleItemBinding bind(@NonNull View view) {
        // Each lookup first stores its ID in id, so a null result leaves id naming the absent
        // view. Example: if blurLayout and containText are found but titleText is not, the message
        // names R.id.list_data_add_txt_title.
        int id;
        missingId:
        {
            id = R.id.list_data_add_lay_out_blur_layout;
            BlurLayout blurLayout = ViewBindings.findChildViewById(view, id);
            if (blurLayout != null) {
                id = R.id.list_data_add_txt_contain;
                TextView containText = ViewBindings.findChildViewById(view, id);
                if (containText != null) {
                    id = R.id.list_data_add_txt_title;
                    TextView titleText = ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        id = R.id.list_data_add_txt_update_time;
                        TextView updateTimeText = ViewBindings.findChildViewById(view, id);
                        if (updateTimeText != null) {

                            // Reached only after all four lookups succeed; the root cast throws
                            // ClassCastException for a root of any other type.
                            return new ListDataTitleItemBinding((LinearLayout) view, blurLayout,
                                    containText, titleText, updateTimeText);
                        }
                    }
                }
            }
        }
        // getResourceName gives the readable name of the failed ID for the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
