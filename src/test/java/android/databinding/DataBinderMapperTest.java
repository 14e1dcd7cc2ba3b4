/*
 * Inflates one data-binding layout under Robolectric and checks two things: the generated binding
 * class comes back, and binding its root view a second time returns the same instance.
 */
package android.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.quanonix.ticket.R;
import com.quanonix.ticket.databinding.GoodsGroupItemBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    @Test
    public void bindingLayoutIsFoundByItsRootTag() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // The parent only supplies layout parameters; with attachToParent false the inflated
        // layout itself is the binding's root.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.goods_group_item, new FrameLayout(RuntimeEnvironment.getApplication()), false);
        assertTrue(inflated instanceof GoodsGroupItemBinding);
        // A second bind of the same root finds the binding through its tag.
        assertSame(inflated, DataBindingUtil.bind(inflated.getRoot()));
    }
}
