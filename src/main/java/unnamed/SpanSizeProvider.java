package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span size provider for grid layouts.
 */
public interface SpanSizeProvider {

    /**
     * Get the span size for the given position.
     */
    int getSpanSize(@NonNull GridLayoutManager layoutManager, int position, int maxSpanCount);
}
