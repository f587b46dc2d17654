/*
 * Builds a frame holding a RecyclerView with a centred ProgressBar over it, and shares both, with
 * an item list, through a ResultsHost. The adapter reads that host's items while holding their
 * lock, so code that changes the list should take the same lock and notify the adapter afterwards.
 */
package results;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** A list of results, one text row each, with a loading indicator over it until results arrive. */
public class ResultsView extends FrameLayout {
    public final ResultsHost host;

    public ResultsView(Context context) {
        super(context);
        RecyclerView list = new RecyclerView(context);
        ProgressBar loading = new ProgressBar(context);
        addView(list);
        // The ProgressBar is added after the list so that it draws on top, and the gravity in its
        // layout params keeps it centred.
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        host = new ResultsHost(loading, list);
        // The adapter gets the same host, so whatever is put in host.items is what the list shows.
        list.setAdapter(new Adapter(host));
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }

    static class Adapter extends RecyclerView.Adapter<Holder> {
        private final ResultsHost host;

        Adapter(ResultsHost host) {
            this.host = host;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(new TextView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // This takes the same lock as getItemCount, so a row isn't read while another thread
            // changes the list. Each item shows its String.valueOf text, which is "null" for a
            // null item.
            synchronized (host.items) {
                ((TextView) holder.itemView).setText(String.valueOf(host.items.get(position)));
            }
        }

        @Override
        public int getItemCount() {
            synchronized (host.items) {
                return host.items.size();
            }
        }
    }
}
