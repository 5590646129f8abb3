/*
 * Adapts whatever object is stored in source to several unrelated roles: scrolling a staggered
 * grid, wrapping drawables with Resources, canvas transforms on a DrawingContext, Java class
 * resolution over package fragments, and reading a key-value table through a resolver query. Each
 * method casts source to the type it needs, so an instance supports only the methods that match
 * what source holds, and a mismatched cast throws ClassCastException. The grid methods read fresh
 * layout info on every call. After moving, snapToItem also resets the grid's placement cache.
 */
package app.compat

import android.content.res.Resources
import cache.CachedResource
import collection.SmallArrayMap
import com.google.android.gms.internal.measurement.e2_2
import descriptors.ResolvedClass
import drawables.DrawableResources
import drawing.DrawingContext
import functions.ScrollBlock
import geometry.OffsetValues
import geometry.SizeValues
import gestures.ScrollPriority
import graphics.DrawPath
import javamodel.JavaClassSource
import lazylayout.AnimateScrollTarget
import lazylayout.LayoutItemMap
import listutils.ListLookups
import lookup.LookupLocation
import options.LoadOptions
import packages.PackageFragmentSource
import runtime.SizeMath
import staggered.StaggeredGridState
import transcoding.ResourceConverter
import java.util.Collections
import java.util.HashMap

/**
 * source is public and mutable, so which methods work changes whenever it is reassigned.
 */
class PainterAdapter(@JvmField var source: Any?) : AnimateScrollTarget, ResourceConverter {

    constructor() : this(null)

    override fun itemCount(): Int = (source as StaggeredGridState).layoutInfo().totalItemsCount()

    override fun firstVisibleItemScrollOffset(): Int =
        (source as StaggeredGridState).scrollPosition.offsetState.intValue()

    override fun firstVisibleItemIndex(): Int = (source as StaggeredGridState).firstVisibleIndex()

    override fun convert(resource: CachedResource, options: LoadOptions): CachedResource {
        return DrawableResources.wrap(source as Resources, resource)
    }

    /**
     * Integer mean of the visible item sizes plus the main-axis spacing: sizes 100, 120 and 140
     * with spacing 8 give 360 / 3 + 8 = 128.
     */
    override fun averageItemSize(): Int {
        val layoutInfo = (source as StaggeredGridState).layoutInfo()
        val visibleItems = layoutInfo.visibleItems()
        return (visibleItems.sumOf { it.size } / visibleItems.count()) +
                layoutInfo.mainAxisSpacing()
    }

    /**
     * Returns 0 when no item is visible, the same value as when item 0 is the last one visible.
     */
    override fun lastVisibleItemIndex(): Int =
        ListLookups.lastOrNullOf((source as StaggeredGridState).layoutInfo().visibleItems())?.index ?: 0

    /**
     * Only visible items have an offset; any index outside the visible range gives 0.
     */
    override fun itemOffset(index: Int): Int {
        val visibleItems = (source as StaggeredGridState).layoutInfo().visibleItems()
        val item = visibleItems.find { it.index == index }
        return item?.mainAxisOffset() ?: 0
    }

    /**
     * Estimates the scroll distance as the item-count difference times the average size, plus the
     * offset clamped to one average item, minus the current first-item offset. For example,
     * average 128, first visible 2, index 5, offset -200 and current offset 30 give 384 - 128 - 30
     * = 226.
     */
    override fun distanceTo(index: Int, offset: Int): Float {
        val averageItemSize = averageItemSize()
        val state = source as StaggeredGridState
        val indexDelta = index - state.firstVisibleIndex()
        val clampedOffset = Math.min(Math.abs(offset), averageItemSize)
        return (averageItemSize * indexDelta).toFloat() +
                (if (offset < 0) clampedOffset * -1 else clampedOffset) -
                state.scrollPosition.offsetState.intValue()
    }

    /**
     * After the new position is requested, the last key, placement entries, item map and last
     * index are cleared. This way the next measure starts from the requested item without
     * placement data from the old position. A remeasure is forced only when a remeasurement handle
     * exists.
     */
    override fun snapToItem(index: Int, scrollOffset: Int) {
        with(source as StaggeredGridState) {
            scrollPosition.requestPosition(index, scrollOffset)
            scrollPosition.lastKey = null
            placementCache.entries.clear()
            placementCache.itemMap = LayoutItemMap.Empty.instance
            placementCache.lastIndex = -1
            remeasurement?.forceRemeasure()
        }
    }

    override suspend fun scroll(block: ScrollBlock) {
        (source as StaggeredGridState).scroll(ScrollPriority.Default, block)
    }

    fun translate(left: Float, top: Float) {
        (source as DrawingContext).canvas().translate(left, top)
    }

    fun concatMatrix(matrix: FloatArray) {
        (source as DrawingContext).canvas().concat(matrix)
    }

    /**
     * Moving to the pivot, scaling, then moving back keeps the pivot point fixed. The pivot is a
     * packed Long, and OffsetValues unpacks its x and y.
     */
    fun scaleAroundPivot(sx: Float, sy: Float, pivot: Long) {
        val canvas = (source as DrawingContext).canvas()
        canvas.translate(OffsetValues.x(pivot), OffsetValues.y(pivot))
        canvas.scale(sx, sy)
        canvas.translate(-OffsetValues.x(pivot), -OffsetValues.y(pivot))
    }

    /**
     * Uses the same translate, apply, translate-back pattern, so the rotation turns about the
     * pivot.
     */
    fun rotateAroundPivot(degrees: Float, pivot: Long) {
        val canvas = (source as DrawingContext).canvas()
        canvas.translate(OffsetValues.x(pivot), OffsetValues.y(pivot))
        canvas.rotate(degrees)
        canvas.translate(-OffsetValues.x(pivot), -OffsetValues.y(pivot))
    }

    /**
     * Shrinks the drawing area by the four insets and shifts the origin by the left and top ones:
     * a 200 by 100 area with insets 10, 5, 20 and 5 becomes 170 by 90, drawn from (10, 5).
     */
    fun resize(left: Float, top: Float, right: Float, bottom: Float) {
        val context = source as DrawingContext
        val canvas = context.canvas()
        val newSize = SizeMath.pack(
            SizeValues.width(context.size()) - (right + left),
            SizeValues.height(context.size()) - (bottom + top),
        )
        // NaN dimensions are rejected as well.
        if (!(SizeValues.width(newSize) >= 0f) || !(SizeValues.height(newSize) >= 0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        // The size changes only after the check passes, so a rejected inset leaves both context
        // and canvas unchanged.
        context.updateSize(newSize)
        canvas.translate(left, top)
    }

    fun drawTo(path: DrawPath, op: Int) {
        (source as DrawingContext).canvas().drawPath(path, op)
    }

    fun clipRect(left: Float, top: Float, right: Float, bottom: Float, op: Int) {
        (source as DrawingContext).canvas().clipRect(left, top, right, bottom, op)
    }

    /**
     * A nested class resolves recursively through its outer class, and gives null if the outer
     * class fails to resolve or the classifier found is not a ResolvedClass. A top-level class
     * resolves in the Java scope of the first package fragment of its parent package.
     */
    fun resolveClass(javaClass: JavaClassSource): ResolvedClass? {
        val qualifiedName = javaClass.qualifiedName()
        val outerClass = javaClass.outerClass()
        if (outerClass != null) {
            // Nested classes are looked up in the scope of their resolved outer class.
            val outerScope = resolveClass(outerClass)?.innerClassesScope()
            val classifier = outerScope?.findClassifier(javaClass.name, LookupLocation.FROM_JAVA_LOADER)
            return classifier as? ResolvedClass
        }
        // A class with neither an outer class nor a qualified name cannot be placed in any
        // package.
        if (qualifiedName == null) {
            return null
        }
        val parent = qualifiedName.parent()
        val fragment = ListLookups.firstOrNullOf((source as PackageFragmentSource).packageFragments(parent))
            ?: return null
        return fragment.scopes.javaScope.resolveByJavaClass(javaClass.name, javaClass)
    }

    fun queryValues(): Any {
        val provider = source as e2_2
        val resolver = provider.a
        val projection = e2_2.i
        // A null cursor gives an empty map.
        val cursor = resolver.query(provider.b, projection, null, null, null)
            ?: return Collections.emptyMap<Any, Any>()
        try {
            val count = cursor.count
            // Zero rows also give the empty map, which is immutable, unlike the map filled below.
            if (count == 0) {
                return Collections.emptyMap<Any, Any>()
            }
            // Small results use the compact map.
            val map: MutableMap<String?, String?> =
                if (count <= 256) SmallArrayMap(count) else HashMap(count, 1.0f)
            // Column 0 is the key and column 1 the value; a repeated key keeps the value from its
            // last row.
            while (cursor.moveToNext()) {
                map[cursor.getString(0)] = cursor.getString(1)
            }
            return map
        } finally {
            // Runs on every exit, including when reading a row throws.
            cursor.close()
        }
    }
}
