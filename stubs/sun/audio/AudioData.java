/*
 * Stand-in for sun.audio.AudioData, which the JDK no longer has. SeriesTableView only declares a
 * field of this type, so the type itself is all that is needed.
 */
package sun.audio;

public class AudioData {
}
