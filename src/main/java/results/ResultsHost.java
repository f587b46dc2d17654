package results;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;

/** The parts of a results list: its items (lock on them), the list view and the loading view. */
public class ResultsHost {
    public final ArrayList<Object> items = new ArrayList<>();
    public final View loadingView;
    public final RecyclerView recyclerView;

    public ResultsHost(View loadingView, RecyclerView recyclerView) {
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }
}
