/*
 * Inflates each layout in the data-binding mapper's id lookup into a fresh activity and checks its
 * binding: the class name follows the layout name, the root is the content view's first child and
 * maps back to the binding, and every public view field is non-null and lies under the root.
 */
package androidx.databinding

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class DataBindingTest {

    /** As BaseActivity.onCreate binds its screen: every data-bound layout of the app's mapper. */
    @Test
    fun everyBoundLayoutGivesItsBindingWithItsViews() {
        val lookup = androidx.coordinatorlayout2.DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP
        val resources = RuntimeEnvironment.getApplication().resources
        // The count is pinned, so adding or removing a bound layout fails here until it is
        // updated.
        assertEquals(43, lookup.size())
        for (i in 0 until lookup.size()) {
            val name = resources.getResourceEntryName(lookup.keyAt(i))
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
            val binding: ViewDataBinding = DataBindingUtil.setContentView(activity, lookup.keyAt(i))

            // E.g. a layout activity_main gives ActivityMainBindingImpl.
            val expected = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
            assertEquals(expected, binding.javaClass.simpleName)
            assertSame(binding.root, activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
            // The view fields are read from the Impl's superclass, not the Impl itself.
            for (field in binding.javaClass.superclass.declaredFields) {
                if (!Modifier.isPublic(field.modifiers) || !View::class.java.isAssignableFrom(field.type)) continue
                val view = field.get(binding) as View?
                assertNotNull("$name: ${field.name}", view)
                var parent: View? = view
                // Climbs parents to the root; a view outside it reaches null and fails below.
                while (parent != null && parent !== binding.root) parent = parent.parent as? View
                assertTrue("$name: ${field.name} is not in the layout", parent === binding.root)
            }
        }
    }
}
