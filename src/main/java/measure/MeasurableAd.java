package measure;

/**
 * An ad whose viewability can be measured.
 */
public interface MeasurableAd {
}
