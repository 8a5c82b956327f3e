/*
 * Binds a ConstraintLayout-rooted layout made of two buttons, a TableLayout, a LinearLayout for
 * rows, an included action item wrapped in ItemActionBinding, and seven text views. bind resolves
 * the twelve required ids in a fixed order. Once the included item's container view is found, it
 * passes that view to ItemActionBinding.bind for the inner lookups. It throws a
 * NullPointerException naming the first missing id; inflate creates the tree from
 * ResourceIds2.tableLayout, attaches it when asked, and binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class TableLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final Button tableButton;
    /**
     * dataTable and rowsLayout are held as containers only; nothing in this class adds or removes
     * their children.
     */
    @NonNull
    public final TableLayout dataTable;
    @NonNull
    public final LinearLayout rowsLayout;
    /**
     * A nested binding built from the included view, not the view itself.
     */
    @NonNull
    public final ItemActionBinding actionItem;
    /**
     * firstValueText through fourthValueText are four separate required views; each must exist or
     * bind fails, even if a caller uses fewer.
     */
    @NonNull
    public final TextView firstValueText;
    @NonNull
    public final TextView secondValueText;
    @NonNull
    public final TextView thirdValueText;
    @NonNull
    public final TextView fourthValueText;
    @NonNull
    public final TextView footnoteText;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView noteText;

    public TableLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button secondaryButton,
            @NonNull Button tableButton, @NonNull TableLayout dataTable, @NonNull LinearLayout rowsLayout,
            @NonNull ItemActionBinding actionItem, @NonNull TextView firstValueText,
            @NonNull TextView secondValueText, @NonNull TextView thirdValueText,
            @NonNull TextView fourthValueText, @NonNull TextView footnoteText, @NonNull TextView summaryText,
            @NonNull TextView noteText) {
        this.rootView = rootView;
        this.secondaryButton = secondaryButton;
        this.tableButton = tableButton;
        this.dataTable = dataTable;
        this.rowsLayout = rowsLayout;
        this.actionItem = actionItem;
        this.firstValueText = firstValueText;
        this.secondValueText = secondValueText;
        this.thirdValueText = thirdValueText;
        this.fourthValueText = fourthValueText;
        this.footnoteText = footnoteText;
        this.summaryText = summaryText;
        this.noteText = noteText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TableLayoutBinding bind(@NonNull View rootView) {
        // Holds the id being resolved; for example, if the first four views are found but
        // actionItem is not, the throw names actionItem and none of the seven text views are
        // looked up.
        int id;
        missingId: {
            id = ResourceIds.secondaryButton;
            Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ResourceIds.tableButton;
            Button tableButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (tableButton == null) {
                break missingId;
            }

            id = ResourceIds.dataTable;
            TableLayout dataTable = (TableLayout) ViewBindings.findChildViewById(rootView, id);
            if (dataTable == null) {
                break missingId;
            }

            id = ResourceIds.rowsLayout;
            LinearLayout rowsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowsLayout == null) {
                break missingId;
            }

            id = ResourceIds.actionItem;
            // Only the outer container is checked here; its inner views are resolved by
            // ItemActionBinding.bind before the value texts are looked up.
            View sharedView = ViewBindings.findChildViewById(rootView, id);
            if (sharedView == null) {
                break missingId;
            }
            ItemActionBinding actionItem = ItemActionBinding.bind(sharedView);

            id = ResourceIds.firstValueText;
            TextView firstValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstValueText == null) {
                break missingId;
            }

            id = ResourceIds.secondValueText;
            TextView secondValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondValueText == null) {
                break missingId;
            }

            id = ResourceIds.thirdValueText;
            TextView thirdValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdValueText == null) {
                break missingId;
            }

            id = ResourceIds.fourthValueText;
            TextView fourthValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fourthValueText == null) {
                break missingId;
            }

            id = ResourceIds.footnoteText;
            TextView footnoteText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footnoteText == null) {
                break missingId;
            }

            id = ResourceIds.summaryText;
            TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = ResourceIds.noteText;
            TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
            return new TableLayoutBinding((ConstraintLayout) rootView, secondaryButton, tableButton, dataTable,
                    rowsLayout, actionItem, firstValueText, secondValueText, thirdValueText, fourthValueText,
                    footnoteText, summaryText, noteText);
        }
        // Reached only through a break; the name comes from the id left by the lookup that failed.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    @NonNull
    public static TableLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // Inflates detached so parent only supplies layout params; the add below runs when
        // attachToRoot is true and then requires a non-null parent.
        View root = inflater.inflate(ResourceIds2.tableLayout, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
