/*
 * Builds a lookup from each RatingConst.RatingMethod ordinal to a fixed int case number from 1 to
 * 11. Each assignment sits in its own try, so if a constant is absent from the enum at run time
 * the NoSuchFieldError is swallowed and the remaining entries are still filled. Methods not listed
 * keep the array default of 0.
 */
package hec.data.cwmsRating;

// Maps each rating method to a fixed case index
class RatingMethodMapA
{
  /**
   * Sized by the enum's constant count and indexed by ordinal(); for example,
   * switchMap[HIGHER.ordinal()] holds 5.
   */
  static final int[] switchMap = new int[RatingConst.RatingMethod.values().length];

  static
  {
    try
    {
      switchMap[RatingConst.RatingMethod.ERROR.ordinal()] = 1;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      switchMap[RatingConst.RatingMethod.NULL.ordinal()] = 2;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      switchMap[RatingConst.RatingMethod.NEXT.ordinal()] = 3;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      switchMap[RatingConst.RatingMethod.NEAREST.ordinal()] = 4;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      switchMap[RatingConst.RatingMethod.HIGHER.ordinal()] = 5;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      switchMap[RatingConst.RatingMethod.CLOSEST.ordinal()] = 6;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      switchMap[RatingConst.RatingMethod.PREVIOUS.ordinal()] = 7;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      switchMap[RatingConst.RatingMethod.LOWER.ordinal()] = 8;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      switchMap[RatingConst.RatingMethod.LOGARITHMIC.ordinal()] = 9;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      switchMap[RatingConst.RatingMethod.LOG_LIN.ordinal()] = 10;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      switchMap[RatingConst.RatingMethod.LIN_LOG.ordinal()] = 11;
    }
    catch (NoSuchFieldError e) {}
  }
}
