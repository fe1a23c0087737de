/*
 * A mutable holder of six nullable Long values, each null until it is set.
 */
package app.ui2;

public final class TimingRecord {
    public Long first;
    public Long second;
    public Long third;
    public Long fourth;
    public Long fifth;
    public Long sixth;
}
