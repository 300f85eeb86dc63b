package launcher.data.icon.model;

/**
 * A saved crop rectangle, as IconCropView.setSavedPoints reads it.
 */
public final class RectInfo {

    /**
     * Each edge is used directly, e.g. left 20 and top 30 give corner (20,30).
     */
    public int left;
    public int top;
    public int right;
    public int bottom;
}
