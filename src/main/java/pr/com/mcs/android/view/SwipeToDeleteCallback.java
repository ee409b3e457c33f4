/*
 * Adapts ItemTouchHelper swipes into one SwipeListener call that also carries the row's adapter
 * position; moves are refused, so only swiping acts.
 */
package pr.com.mcs.android.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Swiping a row reports it, with its position, to the listener; rows are not dragged.
 */
public class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

    public interface SwipeListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }

    private final SwipeListener listener;

    public SwipeToDeleteCallback(int dragDirs, int swipeDirs, SwipeListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // False tells ItemTouchHelper the item did not move.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is read at swipe time and can be RecyclerView.NO_POSITION (-1) if the
        // adapter changed meanwhile.
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }
}
