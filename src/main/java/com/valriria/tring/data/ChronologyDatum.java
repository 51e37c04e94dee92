package com.valriria.tring.data;

public class ChronologyDatum extends RawDatum{

    /**
     * The depth of this measurment at which it occurs in the chronology.
     */

  private int depth;

  /**
   * The measurement is held by RawDatum; only depth lives here and can change later.
   */
  public ChronologyDatum(int aDepth, int aMeasurement) {

      super(aMeasurement);

      depth = aDepth;

  }


  public int getDepth() {

      return depth;

  }


  public void setDepth(int aDepth) {

        depth = aDepth;

  }
}
