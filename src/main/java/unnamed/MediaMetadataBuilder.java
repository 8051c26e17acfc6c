/*
 * Collects metadata values for a TrackFormat. Each field is a reference or boxed type so that null
 * means not given, and a filler such as MediaMetadata.populateMediaMetadata sets only the values
 * it knows.
 */
package unnamed;

/** Builds TrackFormat (an item's metadata); every value starts unset (null). */
public final class MediaMetadataBuilder {
    public CharSequence firstText;
    public CharSequence secondText;
    public CharSequence thirdText;
    public CharSequence fourthText;
    public CharSequence fifthText;
    public byte[] bytes;
    public Integer firstNumber;
    public Integer secondNumber;
    public Integer thirdNumber;
    public Integer groupCode;
    /**
     * A boxed Boolean keeps unset apart from false.
     */
    public Boolean hasGroupCode;
    public Integer fourthNumber;
    public Integer fifthNumber;
    public Integer sixthNumber;
    public Integer seventhNumber;
    public Integer eighthNumber;
    public Integer ninthNumber;
    public CharSequence sixthText;
    public CharSequence seventhText;
    public CharSequence eighthText;
    public Integer tenthNumber;
    public Integer eleventhNumber;
    public CharSequence ninthText;
    public CharSequence tenthText;
    public Integer typeCode;
    public ImmutableList items;
}
