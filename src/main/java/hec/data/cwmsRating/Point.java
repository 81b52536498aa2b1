package hec.data.cwmsRating;

class Point
{
  public double indValue;
  public double depValue;
  public String note;

  /**
   * Both values start at the unset marker until assigned.
   */
  Point()
  {
    // -Float.MAX_VALUE marks an unset value
    indValue = -3.4028234663852886E38;
    depValue = -3.4028234663852886E38;
    note = null;
  }
}
