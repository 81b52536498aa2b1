/*
 * Holds two long time fields and a validity flag, initialised to Long.MIN_VALUE and false.
 */
package hec.data.cwmsRating;

//---------------------//
// TimeStamp struct //
//---------------------//

class TimeStamp
{
  public long    time;
  public long    lastTime;
  public boolean valid;

  TimeStamp()
  {
    time     = Long.MIN_VALUE;
    lastTime = Long.MIN_VALUE;
    valid    = false;
  }
}
