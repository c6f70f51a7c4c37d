/*
 * Looks up an enum type by the first argument, reads the second as a number when it parses and as
 * a value name otherwise, and prints the other half of that pair.
 */
import com.android.tools.build.gradle.internal.profile.AnalyticsEnums;
import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;

/**
 * Maps a stored number of one of the enum types in analytics_enums.proto to its value's name, or
 * a value's name to its number, through {@link AnalyticsEnums#getDescriptor()} alone.
 *
 * <p>Usage: {@code EnumLookup <EnumType> <number | VALUE_NAME>}
 */
public class EnumLookup {
  /**
   * Prints the name or number that the descriptor holds for the arguments, or a short message to
   * stderr and exits with status 1 when it holds no such type or value.
   */
  public static void main(String[] args) {
    if (args.length != 2) {
      fail("usage: EnumLookup <EnumType> <number | VALUE_NAME>");
    }
    EnumDescriptor type = AnalyticsEnums.getDescriptor().findEnumTypeByName(args[0]);
    if (type == null) {
      fail("no enum type named " + args[0]);
    }
    EnumValueDescriptor value;
    boolean byNumber;
    // For example, "36" parses and is looked up by number, while "LINT" throws
    // NumberFormatException and is looked up by name instead.
    try {
      value = type.findValueByNumber(Integer.parseInt(args[1]));
      byNumber = true;
    } catch (NumberFormatException notANumber) {
      value = type.findValueByName(args[1]);
      byNumber = false;
    }
    if (value == null) {
      fail(args[0] + " has no value " + args[1]);
    }
    // Number input prints the value's name, and name input prints its number.
    System.out.println(byNumber ? value.getName() : String.valueOf(value.getNumber()));
  }

  /** Prints the message to stderr and ends the program with status 1. */
  private static void fail(String message) {
    System.err.println(message);
    // Exiting here keeps main from going on to use a null type or value.
    System.exit(1);
  }
}
