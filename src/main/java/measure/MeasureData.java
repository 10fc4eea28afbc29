package measure;

/**
 * The measurement settings a creative comes with.
 */
public final class MeasureData {
}
