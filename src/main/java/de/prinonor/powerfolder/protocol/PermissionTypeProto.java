/*
 * Defines a protocol-buffer permission enum whose metadata comes from a file descriptor built
 * once, in the static initializer, from serialized descriptor data. The enum converts wire numbers
 * to constants with forNumber and back with getNumber. UNRECOGNIZED stands for numbers the switch
 * does not map, and getNumber throws for it. Descriptor lookups read the outer class's static
 * descriptor field, which the initializer's assigner callback fills in. Lookups by ordinal and by
 * descriptor index assume the constants are declared in the same order as the descriptor's values.
 */
package de.prinonor.powerfolder.protocol;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public final class PermissionTypeProto {

    /**
     * Returns the descriptor that the assigner stored while the static block ran, which happens on
     * first use of the class.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * The body is empty, so nothing is added to the registry.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Casts to the lite type and delegates, so both registry kinds get the same empty
     * registration.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * <p>
     * Protobuf enum {@code PermissionType}
     */
    public enum PermissionType implements ProtocolMessageEnum {
        /**
         * <code>UNKNOWN = 0;</code>
         */
        UNKNOWN(0),
        /**
         * <pre>
         * Folder
         * </pre>
         *
         * <code>FOLDER_OWNER = 1;</code>
         */
        FOLDER_OWNER(1),
        /**
         * <code>FOLDER_ADMIN = 2;</code>
         */
        FOLDER_ADMIN(2),
        /**
         * <code>FOLDER_READ_WRITE = 3;</code>
         */
        FOLDER_READ_WRITE(3),
        /**
         * <code>FOLDER_READ = 4;</code>
         */
        FOLDER_READ(4),
        /**
         * <pre>
         * Organization, Group
         * </pre>
         *
         * <code>GROUP_ADMIN = 5;</code>
         */
        GROUP_ADMIN(5),
        /**
         * <code>ORGANIZATION_ADMIN = 6;</code>
         */
        ORGANIZATION_ADMIN(6),
        /**
         * <pre>
         * Other
         * </pre>
         *
         * <code>ADMIN = 7;</code>
         */
        ADMIN(7),
        /**
         * <code>CHANGE_PREFERENCES = 8;</code>
         */
        CHANGE_PREFERENCES(8),
        /**
         * <code>CHANGE_TRANSFER_MODE = 9;</code>
         */
        CHANGE_TRANSFER_MODE(9),
        /**
         * <code>COMPUTERS_APP = 10;</code>
         */
        COMPUTERS_APP(10),
        /**
         * <code>CONFIG_APP = 11;</code>
         */
        CONFIG_APP(11),
        /**
         * <code>FOLDER_CREATE = 12;</code>
         */
        FOLDER_CREATE(12),
        /**
         * <code>FOLDER_REMOVE = 13;</code>
         */
        FOLDER_REMOVE(13),
        /**
         * <code>ORGANIZATION_CREATE = 14;</code>
         */
        ORGANIZATION_CREATE(14),
        /**
         * <code>SYSTEM_SETTINGS = 15;</code>
         */
        SYSTEM_SETTINGS(15),
        /**
         * Declared last with -1, so the sixteen known constants keep ordinals 0 to 15 equal to
         * their numbers; valueOf(EnumValueDescriptor) returns it for descriptor index -1.
         */
        UNRECOGNIZED(-1),;

        /**
         * <code>UNKNOWN = 0;</code>
         */
        public static final int UNKNOWN_VALUE = 0;
        /**
         * <pre>
         * Folder
         * </pre>
         *
         * <code>FOLDER_OWNER = 1;</code>
         */
        public static final int FOLDER_OWNER_VALUE = 1;
        /**
         * <code>FOLDER_ADMIN = 2;</code>
         */
        public static final int FOLDER_ADMIN_VALUE = 2;
        /**
         * <code>FOLDER_READ_WRITE = 3;</code>
         */
        public static final int FOLDER_READ_WRITE_VALUE = 3;
        /**
         * <code>FOLDER_READ = 4;</code>
         */
        public static final int FOLDER_READ_VALUE = 4;
        /**
         * <pre>
         * Organization, Group
         * </pre>
         *
         * <code>GROUP_ADMIN = 5;</code>
         */
        public static final int GROUP_ADMIN_VALUE = 5;
        /**
         * <code>ORGANIZATION_ADMIN = 6;</code>
         */
        public static final int ORGANIZATION_ADMIN_VALUE = 6;
        /**
         * <pre>
         * Other
         * </pre>
         *
         * <code>ADMIN = 7;</code>
         */
        public static final int ADMIN_VALUE = 7;
        /**
         * <code>CHANGE_PREFERENCES = 8;</code>
         */
        public static final int CHANGE_PREFERENCES_VALUE = 8;
        /**
         * <code>CHANGE_TRANSFER_MODE = 9;</code>
         */
        public static final int CHANGE_TRANSFER_MODE_VALUE = 9;
        /**
         * <code>COMPUTERS_APP = 10;</code>
         */
        public static final int COMPUTERS_APP_VALUE = 10;
        /**
         * <code>CONFIG_APP = 11;</code>
         */
        public static final int CONFIG_APP_VALUE = 11;
        /**
         * <code>FOLDER_CREATE = 12;</code>
         */
        public static final int FOLDER_CREATE_VALUE = 12;
        /**
         * <code>FOLDER_REMOVE = 13;</code>
         */
        public static final int FOLDER_REMOVE_VALUE = 13;
        /**
         * <code>ORGANIZATION_CREATE = 14;</code>
         */
        public static final int ORGANIZATION_CREATE_VALUE = 14;
        /**
         * <code>SYSTEM_SETTINGS = 15;</code>
         */
        public static final int SYSTEM_SETTINGS_VALUE = 15;
        /**
         * Adapter through which the protobuf runtime resolves wire numbers; it calls forNumber, so
         * unknown numbers yield null.
         */
        private static final Internal.EnumLiteMap<PermissionType> internalValueMap =
          new Internal.EnumLiteMap<PermissionType>() {
                public PermissionType findValueByNumber(int number) {
                    return PermissionType.forNumber(number);
                }
            };
        /**
         * Cached once because values() returns a fresh array on each call;
         * valueOf(EnumValueDescriptor) indexes it by descriptor index.
         */
        private static final PermissionType[] VALUES = values();
        /**
         * Wire number of the constant, -1 for UNRECOGNIZED.
         */
        private final int value;

        PermissionType(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            // -1 is not a real wire number, so asking UNRECOGNIZED for its number throws instead
            // of returning it.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                  "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static PermissionType valueOf(int value) {
            // Gives exactly what forNumber gives, including null for numbers outside 0 to 15.
            return forNumber(value);
        }

        /**
         * Maps a wire number to its constant, for example 3 to FOLDER_READ_WRITE; any other
         * number, such as 16 or -1, returns null rather than UNRECOGNIZED, so callers must handle
         * null.
         */
        public static PermissionType forNumber(int value) {
            switch (value) {
                case 0:
                    return UNKNOWN;
                case 1:
                    return FOLDER_OWNER;
                case 2:
                    return FOLDER_ADMIN;
                case 3:
                    return FOLDER_READ_WRITE;
                case 4:
                    return FOLDER_READ;
                case 5:
                    return GROUP_ADMIN;
                case 6:
                    return ORGANIZATION_ADMIN;
                case 7:
                    return ADMIN;
                case 8:
                    return CHANGE_PREFERENCES;
                case 9:
                    return CHANGE_TRANSFER_MODE;
                case 10:
                    return COMPUTERS_APP;
                case 11:
                    return CONFIG_APP;
                case 12:
                    return FOLDER_CREATE;
                case 13:
                    return FOLDER_REMOVE;
                case 14:
                    return ORGANIZATION_CREATE;
                case 15:
                    return SYSTEM_SETTINGS;
                default:
                    return null;
            }
        }

        /**
         * Exposes the shared number-lookup map instead of building a new one per call.
         */
        public static Internal.EnumLiteMap<PermissionType> internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            // Uses ordinal as the index into the descriptor's values, so FOLDER_READ with ordinal
            // 4 gets the fifth value descriptor; this holds only while declaration order matches
            // the descriptor.
            return getDescriptor().getValues().get(ordinal());
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            // Same as the static getDescriptor, offered through the instance interface.
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            // Takes the enum type at index 0 of the file descriptor, so using it triggers the
            // outer class's static initialization.
            return PermissionTypeProto.getDescriptor().getEnumTypes().get(0);
        }

        public static PermissionType valueOf(
          Descriptors.EnumValueDescriptor desc) {
            // Compares by reference, so a value descriptor from any other enum type is rejected
            // even if its names match.
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                  "EnumValueDescriptor is not for this type.");
            }
            // Index -1 marks a value this enum does not know, which maps to UNRECOGNIZED.
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            // Otherwise the descriptor index selects the constant from VALUES, relying on index
            // and ordinal agreeing.
            return VALUES[desc.getIndex()];
        }
    }

    /**
     * Assigned only by the assigner in the static block, which runs before any outside caller can
     * read it.
     */
    private static Descriptors.FileDescriptor descriptor;

    /**
     * Private constructor, so the class serves only as a holder of static members and cannot be
     * created.
     */
    private PermissionTypeProto() {
    }

    static {
        // Serialized descriptor pieces; the value order they encode must match the constant order,
        // because both lookup paths index by position.
        String[] descriptorData = {
          "\n\031PermissionTypeProto.proto*\306\002\n\016PermissionType" +
            "\022\013\n\007UNKNOWN\020\000\022\020\n\014FOLDER_OWNER\020\001\022\020\n\014FOLDER_" +
            "ADMIN\020\002\022\025\n\021FOLDER_READ_WRITE\020\003\022\017\n\013FOLDER" +
            "_READ\020\004\022\017\n\013GROUP_ADMIN\020\005\022\026\n\022ORGANIZATION_" +
            "ADMIN\020\006\022\t\n\005ADMIN\020\007\022\026\n\022CHANGE_PREFERENCES" +
            "\020\010\022\030\n\024CHANGE_TRANSFER_MODE\020\t\022\021\n\rCOMPUTERS" +
            "_APP\020\n\022\016\n\nCONFIG_APP\020\013\022\021\n\rFOLDER_CREATE\020\f" +
            "\022\021\n\rFOLDER_REMOVE\020\r\022\027\n\023ORGANIZATION_CREAT" +
            "E\020\016\022\023\n\017SYSTEM_SETTINGS\020\017B \n\036de.dal33t.pow" +
            "erfolder.protocolb\006proto3"
        };
        // Callback that receives the built root descriptor and stores it in the static field.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
          new Descriptors.FileDescriptor.InternalDescriptorAssigner() {

              public ExtensionRegistry assignDescriptors(
                Descriptors.FileDescriptor root) {
                  descriptor = root;
                  // Returning null means no extension registry is supplied for this file.
                  return null;
              }
          };
        // Builds the file descriptor from the data with an empty dependency array and then calls
        // the assigner, so descriptor is set when this call returns.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
          new Descriptors.FileDescriptor[]{
          }, assigner);
    }
}
