/*
 * Accumulates a table of points plus a separate list of extra independent values, built up by
 * sequential add calls. addIndValue opens a new point, and addDepValue and addNote then fill in
 * the most recently opened one, so they need at least one prior addIndValue call.
 */
package hec.data.cwmsRating;

import java.util.ArrayList;
import java.util.List;

//----------------//
// PointSet class //
//----------------//

class PointSet
{
  private int otherIndCount;
  private int pointCount;
  private double[] otherInds;
  private List<Point> points;

  public PointSet()
  {
    otherIndCount = 0;
    pointCount    = 0;
    otherInds     = null;
    points        = null;
  }

  public void addOtherInd( double value)
  {
    // The array is created on first use with room for ten values; an eleventh call throws
    // ArrayIndexOutOfBoundsException.
    if (otherInds == null)
      otherInds = new double[10];
    otherInds[otherIndCount++] = value;
  }

  public void addIndValue(double indValue)
  {
    if (points == null)
      points = new ArrayList<Point>();
    points.add(new Point());
    points.get(pointCount++).indValue = indValue;
  }

  public void addDepValue(double depValue)
  {
    // pointCount-1 is the newest point; before any addIndValue, points is null and this throws
    // NullPointerException.
    points.get(pointCount-1).depValue = depValue;
  }

  public void addNote(String note)
  {
    points.get(pointCount-1).note = note;
  }

  public int getOtherIndCount()
  {
    return otherIndCount;
  }

  public double getOtherInd( int index)
  {
    return otherInds[index];
  }

  public int getPointCount()
  {
    return pointCount;
  }

  public double getIndValue(int index)
  {
    return points.get(index).indValue;
  }

  public double getDepValue(int index)
  {
    return points.get(index).depValue;
  }

  public String getNote(int index)
  {
    return points.get(index).note;
  }
}
