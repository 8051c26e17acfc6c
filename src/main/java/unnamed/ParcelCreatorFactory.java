/*
 * Rebuilds Parcelable objects from a Parcel, with one creator class serving many types. The kind
 * value, fixed at construction, selects which type createFromParcel builds and which array type
 * newArray allocates. Both switches use the same kind-to-type mapping, and any kind outside 0 to
 * 18 maps to PauseSchedule. Some types read themselves through their own Parcel constructor. The
 * rest are read field by field here, so the read order in those branches must match the order the
 * values were written.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import java.util.ArrayList;

/** Creates instances of a specific Parcelable class, to allow unparcelling. */
public final class ParcelCreatorFactory implements Parcelable.Creator {
  public ParcelCreatorFactory(int i) {
    this.kind = i;
  }

  /**
   * Fixed per instance; each value from 0 to 18 names one specific type in both switches.
   */
  public final int kind;

  @Override
  public Object createFromParcel(Parcel parcel) {
    switch (kind) {
      case 8:
        return new DynamicControlInformation(parcel);
      case 0:
        return new ReorderableDragParameters(parcel);
      case 17:
        return new NetworkResponseList(parcel);
      case 3:
        return new SubMenuElement(parcel);
      case 12:
        FullSpanItem fullSpanItem = new FullSpanItem();
        fullSpanItem.position = parcel.readInt();
        fullSpanItem.gapDir = parcel.readInt();
        // Booleans arrive as ints, and only 1 is read as true.
        fullSpanItem.hasUnwantedGapAfter = parcel.readInt() == 1;
        int readInt2 = parcel.readInt();
        // The element count comes before the array. A count of 0 or less leaves gapPerSpan
        // unassigned, while a count of 3 allocates a 3-element array that readIntArray fills.
        if (readInt2 > 0) {
          int[] array = new int[readInt2];
          fullSpanItem.gapPerSpan = array;
          parcel.readIntArray(array);
        }
        return fullSpanItem;
      case 6:
        {
          ArrayList list = new ArrayList<>();
          // List elements are resolved with SlowMotionSegment's class loader.
          parcel.readList(list, SlowMotionSegment.class.getClassLoader());
          return new SlowMotionData(list);
        }
      case 9:
        return new AheadOfTime(parcel);
      case 15:
        return new KebabMenu(
            parcel.readString(), parcel.readString(), CollectionUtils.listOf(parcel.createStringArray()));
      case 2:
        return new MovingStep(parcel);
      case 1:
        return new PlaybackStateCompat(parcel);
      case 11:
        return new DrawableReference(parcel);
      case 4:
        {
          // The style is read before the value, but the constructor takes the value first, so the
          // writer must emit the style and then the value.
          int ratingStyle = parcel.readInt();
          float ratingValue = parcel.readFloat();
          return new RatingCompat(ratingValue, ratingStyle);
        }
      case 7:
        {
          // Two longs and then an int are read, and the int is passed first to the constructor.
          long firstLong = parcel.readLong();
          long secondLong = parcel.readLong();
          int intValue = parcel.readInt();
          return new SlowMotionSegment(intValue, firstLong, secondLong);
        }
      case 13:
        {
          GridStateExtended gridStateExtended = new GridStateExtended();
          gridStateExtended.anchorPosition = parcel.readInt();
          gridStateExtended.visibleAnchorPosition = parcel.readInt();
          // Each size is stored even when it is zero, but its array is only created for a positive
          // size.
          int readInt = parcel.readInt();
          gridStateExtended.spanOffsetsSize = readInt;
          if (readInt > 0) {
            int[] array = new int[readInt];
            gridStateExtended.spanOffsets = array;
            parcel.readIntArray(array);
          }
          int readInt3 = parcel.readInt();
          gridStateExtended.spanLookupSize = readInt3;
          if (readInt3 > 0) {
            gridStateExtended.spanLookup = new int[readInt3];
            parcel.readIntArray(gridStateExtended.spanLookup);
          }
          gridStateExtended.reverseLayout = parcel.readInt() == 1;
          gridStateExtended.anchorLayoutFromEnd = parcel.readInt() == 1;
          gridStateExtended.lastLayoutRtl = parcel.readInt() == 1;
          // List elements are resolved with FullSpanItem's class loader.
          gridStateExtended.fullSpanItems = parcel.readArrayList(FullSpanItem.class.getClassLoader());
          return gridStateExtended;
        }
      case 5:
        {
          ResultHolder resultHolder = new ResultHolder();
          IBinder readStrongBinder = parcel.readStrongBinder();
          int stubCode = ResultReceiverStub.code;
          ResultReceiverInterface receiver;
          // A null binder yields a holder whose receiver is null.
          if (readStrongBinder == null) {
            receiver = null;
          } else {
            IInterface iInterfaceQueryLocalInterface =
                readStrongBinder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            // A local interface of the expected type means the binder lives in this process, so it
            // is used directly without a proxy.
            if (iInterfaceQueryLocalInterface != null
                && iInterfaceQueryLocalInterface instanceof ResultReceiverInterface) {
              receiver = (ResultReceiverInterface) iInterfaceQueryLocalInterface;
            } else {
              // Remote binder: wrap it in a proxy.
              ResultReceiverProxy internalResultReceiver = new ResultReceiverProxy();
              internalResultReceiver.remote = readStrongBinder;
              receiver = internalResultReceiver;
            }
          }
          resultHolder.receiver = receiver;
          return resultHolder;
        }
      case 18:
        return new ArgumentApproval(parcel);
      case 16:
        {
          long first = parcel.readLong();
          long second = parcel.readLong();
          return new ObservationSession(first, second);
        }
      case 10:
        // Reads nothing from the parcel.
        return new EmptyParcelable();
      case 14:
        return new DragSelectScrolling(parcel);
      // Unlisted kinds build PauseSchedule, matching the default in newArray.
      default:
        return new PauseSchedule(parcel);
    }
  }

  @Override
  public Object[] newArray(int i) {
    switch (kind) {
      case 18:
        return new ArgumentApproval[i];
      case 8:
        return new DynamicControlInformation[i];
      case 0:
        return new ReorderableDragParameters[i];
      case 2:
        return new MovingStep[i];
      case 12:
        return new FullSpanItem[i];
      case 17:
        return new NetworkResponseList[i];
      case 9:
        return new AheadOfTime[i];
      case 6:
        return new SlowMotionData[i];
      case 1:
        return new PlaybackStateCompat[i];
      case 11:
        return new DrawableReference[i];
      case 4:
        return new RatingCompat[i];
      case 16:
        return new ObservationSession[i];
      case 7:
        return new SlowMotionSegment[i];
      case 3:
        return new SubMenuElement[i];
      case 15:
        return new KebabMenu[i];
      case 5:
        return new ResultHolder[i];
      case 13:
        return new GridStateExtended[i];
      case 10:
        return new EmptyParcelable[i];
      case 14:
        return new DragSelectScrolling[i];
      default:
        return new PauseSchedule[i];
    }
  }
}
