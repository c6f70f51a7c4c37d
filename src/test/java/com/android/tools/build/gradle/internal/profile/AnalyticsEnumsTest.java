/*
 * Checks that AnalyticsEnums' file descriptor has the expected metadata, enum types in declared
 * order and two-way value lookups, including deprecation options and null results for absent
 * entries, and that both registerAllExtensions overloads run without throwing.
 */
package com.android.tools.build.gradle.internal.profile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

/** Tests the two jobs of {@link AnalyticsEnums}: enum lookup and extension registration. */
class AnalyticsEnumsTest {
  /**
   * The descriptor parses once into analytics_enums.proto with its ten enum types, and maps
   * numbers to values and back, giving null for what it does not hold.
   */
  @Test
  void descriptorLooksUpEnumTypesAndValues() {
    FileDescriptor file = AnalyticsEnums.getDescriptor();
    // assertSame needs the identical instance on every call, so a rebuilt descriptor fails here.
    assertSame(file, AnalyticsEnums.getDescriptor());
    assertEquals("analytics_enums.proto", file.getName());
    assertEquals("proto3", file.toProto().getSyntax());
    assertEquals(AnalyticsEnums.class.getPackageName(), file.getOptions().getJavaPackage());
    // List equality is positional, so reordering the enum declarations breaks this even when the
    // set of names is unchanged.
    assertEquals(
        List.of("GradleTransformExecutionType", "GradleTaskExecutionType", "BooleanOption",
            "OptionalBooleanOption", "IntegerOption", "LongOption", "StringOption",
            "VariantApiArtifactType", "VariantMethodType", "VariantPropertiesMethodType"),
        file.getEnumTypes().stream().map(EnumDescriptor::getName).collect(Collectors.toList()));

    EnumDescriptor tasks = file.findEnumTypeByName("GradleTaskExecutionType");
    // Value numbers are not contiguous, as 36 here and 1000 below show, so lookups go through the
    // descriptor rather than by position.
    assertEquals("LINT", tasks.findValueByNumber(36).getName());
    assertEquals(
        20, file.findEnumTypeByName("BooleanOption").findValueByName("ENABLE_D8").getNumber());
    EnumDescriptor transforms = file.findEnumTypeByName("GradleTransformExecutionType");
    assertEquals("DEX_ARTIFACT_TRANSFORM", transforms.findValueByNumber(1000).getName());
    // Deprecation is carried in each value's options, and LINT below must not carry it.
    assertTrue(transforms.findValueByName("DEPRECATED_JACOCO").getOptions().getDeprecated());
    assertEquals(9, transforms.findValueByName("DEPRECATED_JACOCO").getNumber());
    assertFalse(tasks.findValueByName("LINT").getOptions().getDeprecated());

    assertNull(file.findEnumTypeByName("NoSuchType"));
    // A present type lacking the number returns null rather than throwing.
    assertNull(file.findEnumTypeByName("VariantMethodType").findValueByNumber(5));
  }

  /**
   * Both overloads return: the full registry reaches the lite overload through the cast rather
   * than calling itself, and the lite overload accepts null.
   */
  @Test
  void registerAllExtensionsTakesBothRegistryKindsAndNull() {
    AnalyticsEnums.registerAllExtensions(ExtensionRegistry.newInstance());
    // The cast picks the lite overload, and the test passes only if that call returns without an
    // exception.
    AnalyticsEnums.registerAllExtensions((ExtensionRegistryLite) null);
  }
}
