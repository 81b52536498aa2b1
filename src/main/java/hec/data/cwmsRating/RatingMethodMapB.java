/*
 * Maps only PREVIOUS, LOWER, NEXT and HIGHER ordinals to case numbers 1 to 4, leaving every other
 * method at 0. Each entry is guarded separately, so a missing constant is skipped.
 */
package hec.data.cwmsRating;

// Maps the directional rating methods to fixed case indices
class RatingMethodMapB
{
  static final int[] switchMap = new int[RatingConst.RatingMethod.values().length];

  static
  {
    try
    {
      switchMap[RatingConst.RatingMethod.PREVIOUS.ordinal()] = 1;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      switchMap[RatingConst.RatingMethod.LOWER.ordinal()] = 2;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      switchMap[RatingConst.RatingMethod.NEXT.ordinal()] = 3;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      switchMap[RatingConst.RatingMethod.HIGHER.ordinal()] = 4;
    }
    catch (NoSuchFieldError e) {}
  }
}
