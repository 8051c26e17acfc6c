/*
 * Immutable metadata record that is built from a MediaMetadataBuilder and can be turned back into
 * one with toBuilder. Most fields are copied as they are. The constructor reconciles three fields
 * with each other: the group code, its boolean flag and the type code. When one of them is
 * missing, it is derived from the others through fixed mapping tables. Equality covers every
 * stored field and compares the byte array by content, and hashCode follows the same fields, so
 * instances can serve as map keys.
 */
package unnamed;

import j$.util.Objects;

import java.util.Arrays;

public final class TrackFormat {
    /**
     * Shared empty instance, built from a fresh builder whose item list is the empty immutable
     * list.
     */
    public static final TrackFormat EMPTY;
    public final CharSequence firstText;
    public final CharSequence secondText;
    public final CharSequence thirdText;
    public final CharSequence fourthText;
    public final CharSequence fifthText;
    public final byte[] bytes;
    public final Integer firstNumber;
    public final Integer secondNumber;
    public final Integer thirdNumber;
    public final Integer groupCode;
    public final Boolean hasGroupCode;
    public final Integer fourthNumberAlias;
    public final Integer fourthNumber;
    public final Integer fifthNumber;
    public final Integer sixthNumber;
    public final Integer seventhNumber;
    public final Integer eighthNumber;
    public final Integer ninthNumber;
    public final CharSequence sixthText;
    public final CharSequence seventhText;
    public final CharSequence eighthText;
    public final Integer tenthNumber;
    public final Integer eleventhNumber;
    public final CharSequence ninthText;
    public final CharSequence tenthText;
    public final Integer typeCode;
    public final ImmutableList items;

    static {
        MediaMetadataBuilder builder = new MediaMetadataBuilder();
        ListItemIterator iterator = ImmutableList.EMPTY_ITERATOR;
        builder.items = ImmutableObjectArrayList.EMPTY;
        EMPTY = new TrackFormat(builder);
        Builders.of(0, 1, 2, 3, 4);
        Builders.of(5, 6, 8, 9, 10);
        Builders.of(11, 12, 13, 14, 15);
        Builders.of(16, 17, 18, 19, 20);
        Builders.of(21, 22, 23, 24, 25);
        Builders.of(26, 27, 28, 29, 30);
        Builders.of(31, 32, 33, 34, 1000);
    }

    /**
     * The builder is only read here. Reference fields such as bytes and items are stored as the
     * same objects, not copied.
     */
    public TrackFormat(MediaMetadataBuilder builder) {
        Boolean hasGroupCode = builder.hasGroupCode;
        Integer groupCode = builder.groupCode;
        Integer typeCode = builder.typeCode;
        // mapped starts at 1, which is both the default group code for known type codes and the
        // "flag is true" marker in the second branch. result starts at 0, which is the fallback
        // when no type code is available.
        int mapped = 1;
        int result = 0;
        // Derive whichever of the group code, its flag and the type code is missing from the others
        if (hasGroupCode != null) {
            // An explicit false flag always forces the group code to -1, whatever the builder
            // held.
            if (!hasGroupCode) {
                groupCode = -1;
            } else if (groupCode == null || groupCode.intValue() == -1) {
                if (typeCode != null) {
                    switch (typeCode) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 31:
                        case 32:
                        case 33:
                        case 34:
                        case 35:
                            break;
                        case 21:
                            mapped = 2;
                            break;
                        case 22:
                            mapped = 3;
                            break;
                        case 23:
                            mapped = 4;
                            break;
                        case 24:
                            mapped = 5;
                            break;
                        case 25:
                            mapped = 6;
                            break;
                        default:
                            mapped = 0;
                            break;
                    }
                    result = mapped;
                }
                groupCode = result;
            }
        } else if (groupCode != null) {
            if (groupCode.intValue() == -1) {
                mapped = 0;
            }
            hasGroupCode = mapped != 0;
            // A type code is filled in only when the flag came out true and the builder had none.
            // Group code 1 gives 0, codes 2–6 give 21–25, and anything else gives 20. For example,
            // groupCode 4 gives typeCode 23, and groupCode 0 gives 20.
            if (mapped != 0 && typeCode == null) {
                switch (groupCode) {
                    case 1:
                        break;
                    case 2:
                        result = 21;
                        break;
                    case 3:
                        result = 22;
                        break;
                    case 4:
                        result = 23;
                        break;
                    case 5:
                        result = 24;
                        break;
                    case 6:
                        result = 25;
                        break;
                    default:
                        result = 20;
                        break;
                }
                typeCode = result;
            }
        }
        this.firstText = builder.firstText;
        this.secondText = builder.secondText;
        this.thirdText = builder.thirdText;
        this.fourthText = builder.fourthText;
        this.fifthText = builder.fifthText;
        this.bytes = builder.bytes;
        this.firstNumber = builder.firstNumber;
        this.secondNumber = builder.secondNumber;
        this.thirdNumber = builder.thirdNumber;
        this.groupCode = groupCode;
        this.hasGroupCode = hasGroupCode;
        // Both fields receive the same builder value. Only fourthNumber is written back by
        // toBuilder and checked by equals.
        this.fourthNumber = this.fourthNumberAlias = builder.fourthNumber;
        this.fifthNumber = builder.fifthNumber;
        this.sixthNumber = builder.sixthNumber;
        this.seventhNumber = builder.seventhNumber;
        this.eighthNumber = builder.eighthNumber;
        this.ninthNumber = builder.ninthNumber;
        this.sixthText = builder.sixthText;
        this.seventhText = builder.seventhText;
        this.eighthText = builder.eighthText;
        this.tenthNumber = builder.tenthNumber;
        this.eleventhNumber = builder.eleventhNumber;
        this.ninthText = builder.ninthText;
        this.tenthText = builder.tenthText;
        this.typeCode = typeCode;
        this.items = builder.items;
    }

    /**
     * Copies each stored field back by reference, so the byte array and item list are shared with
     * this instance. Building again from the result runs the derivation once more on values that
     * are already reconciled.
     */
    public final MediaMetadataBuilder toBuilder() {
        MediaMetadataBuilder builder = new MediaMetadataBuilder();
        builder.firstText = this.firstText;
        builder.secondText = this.secondText;
        builder.thirdText = this.thirdText;
        builder.fourthText = this.fourthText;
        builder.fifthText = this.fifthText;
        builder.bytes = this.bytes;
        builder.firstNumber = this.firstNumber;
        builder.secondNumber = this.secondNumber;
        builder.thirdNumber = this.thirdNumber;
        builder.groupCode = this.groupCode;
        builder.hasGroupCode = this.hasGroupCode;
        builder.fourthNumber = this.fourthNumber;
        builder.fifthNumber = this.fifthNumber;
        builder.sixthNumber = this.sixthNumber;
        builder.seventhNumber = this.seventhNumber;
        builder.eighthNumber = this.eighthNumber;
        builder.ninthNumber = this.ninthNumber;
        builder.sixthText = this.sixthText;
        builder.seventhText = this.seventhText;
        builder.eighthText = this.eighthText;
        builder.tenthNumber = this.tenthNumber;
        builder.eleventhNumber = this.eleventhNumber;
        builder.ninthText = this.ninthText;
        builder.tenthText = this.tenthText;
        builder.typeCode = this.typeCode;
        builder.items = this.items;
        return builder;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two instances are equal when they have the same class and every field matches, using
        // null-safe comparison. The byte array is compared element by element rather than by
        // reference.
        if (this != obj) {
            if (obj != null && TrackFormat.class == obj.getClass()) {
                TrackFormat other = (TrackFormat) obj;
                if (Objects.equals(this.firstText, other.firstText)) {
                    int sdkInt = DeviceUtil.SDK_INT;
                    if (Objects.equals(this.secondText, other.secondText) && Objects.equals(this.thirdText, other.thirdText) && Objects.equals(this.fourthText, other.fourthText) && Objects.equals(this.fifthText, other.fifthText) && Arrays.equals(this.bytes, other.bytes) && Objects.equals(this.firstNumber, other.firstNumber) && Objects.equals(this.secondNumber, other.secondNumber) && Objects.equals(this.thirdNumber, other.thirdNumber) && Objects.equals(this.groupCode, other.groupCode) && Objects.equals(this.hasGroupCode, other.hasGroupCode) && Objects.equals(this.fourthNumber, other.fourthNumber) && Objects.equals(this.fifthNumber, other.fifthNumber) && Objects.equals(this.sixthNumber, other.sixthNumber) && Objects.equals(this.seventhNumber, other.seventhNumber) && Objects.equals(this.eighthNumber, other.eighthNumber) && Objects.equals(this.ninthNumber, other.ninthNumber) && Objects.equals(this.sixthText, other.sixthText) && Objects.equals(this.seventhText, other.seventhText) && Objects.equals(this.eighthText, other.eighthText) && Objects.equals(this.tenthNumber, other.tenthNumber) && Objects.equals(this.eleventhNumber, other.eleventhNumber) && Objects.equals(this.ninthText, other.ninthText) && Objects.equals(this.tenthText, other.tenthText) && Objects.equals(this.typeCode, other.typeCode) && Objects.equals(this.items, other.items)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The fixed null and Boolean.TRUE slots add the same amount to every instance's hash, so
        // only the real fields change the result. Hashing the bytes by content keeps hashCode
        // consistent with the Arrays.equals check in equals.
        return Arrays.hashCode(new Object[]{this.firstText, this.secondText, this.thirdText, this.fourthText, null, null, this.fifthText, null, null, null, Arrays.hashCode(this.bytes), this.firstNumber, null, this.secondNumber, this.thirdNumber, this.groupCode, this.hasGroupCode, null, this.fourthNumber, this.fifthNumber, this.sixthNumber, this.seventhNumber, this.eighthNumber, this.ninthNumber, this.sixthText, this.seventhText, this.eighthText, this.tenthNumber, this.eleventhNumber, this.ninthText, null, this.tenthText, this.typeCode, Boolean.TRUE, this.items});
    }
}
