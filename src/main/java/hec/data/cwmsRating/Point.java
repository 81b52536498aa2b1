/*
 * Holds one independent/dependent value pair and an optional note, both values starting at
 * -Float.MAX_VALUE.
 */
package hec.data.cwmsRating;

class Point
{
  public double indValue;
  public double depValue;
  public String note;

  Point()
  {
    indValue = -Float.MAX_VALUE;
    depValue = -Float.MAX_VALUE;
    note = null;
  }
}
