// Stand-in for DiscreteScrollView's item transformer (com.yarolegovich.discretescrollview; not served by Maven Central): told each item's distance from the centre, in items (0 centred, -1/1 one item aside).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
