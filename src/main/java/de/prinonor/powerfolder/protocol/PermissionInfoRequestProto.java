/*
 * Defines a protocol-buffer message with two UTF-8 text fields and one nested PermissionInfo
 * field, together with a mutable Builder, a parser and the schema descriptor set up when the class
 * loads. Incoming bytes go through the static parseFrom overloads to PARSER, which runs the
 * private stream constructor. That constructor reads tags until the input ends and keeps any field
 * it does not recognise. Outgoing bytes come from writeTo, which skips empty strings and an absent
 * nested message. Both the message and the Builder hold each string as either a String or a
 * ByteString, and switch to the other form the first time that form is asked for.
 */
package de.prinonor.powerfolder.protocol;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Holder for the message type, its read interface and the file-level descriptor; callers only use
 * its static members and nested types.
 */
public final class PermissionInfoRequestProto {
    /**
     * Private so the holder is never instantiated.
     */
    private PermissionInfoRequestProto() {
    }

    /**
     * No extensions are declared here, so this overload leaves the registry unchanged.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        // The cast selects the ExtensionRegistryLite overload above; without it this call would
        // pick the same overload and recurse forever.
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    /**
     * Read-only view shared by the immutable message and its Builder, so code can read fields from
     * either without knowing which it holds.
     */
    public interface PermissionInfoRequestOrBuilder extends
            MessageOrBuilder {

        /**
         * <pre>
         * The class name
         * </pre>
         *
         * <code>string clazzName = 1;</code>
         */
        String getClazzName();

        /**
         * <pre>
         * The class name
         * </pre>
         *
         * <code>string clazzName = 1;</code>
         */
        ByteString
        getClazzNameBytes();

        /**
         * <pre>
         * The request code
         * </pre>
         *
         * <code>string requestCode = 2;</code>
         */
        String getRequestCode();

        /**
         * <pre>
         * The request code
         * </pre>
         *
         * <code>string requestCode = 2;</code>
         */
        ByteString
        getRequestCodeBytes();

        /**
         * <pre>
         * The permissionInfo
         * </pre>
         *
         * <code>.PermissionInfo permissionInfo = 3;</code>
         */
        boolean hasPermissionInfo();

        /**
         * <pre>
         * The permissionInfo
         * </pre>
         *
         * <code>.PermissionInfo permissionInfo = 3;</code>
         */
        PermissionInfoProto.PermissionInfo getPermissionInfo();

        /**
         * <pre>
         * The permissionInfo
         * </pre>
         *
         * <code>.PermissionInfo permissionInfo = 3;</code>
         */
        PermissionInfoProto.PermissionInfoOrBuilder getPermissionInfoOrBuilder();
    }

    /**
     * Protobuf type {@code PermissionInfoRequest}
     */
    public static final class PermissionInfoRequest extends
            GeneratedMessageV3 implements
            PermissionInfoRequestOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use PermissionInfoRequest.newBuilder() to construct.
        private PermissionInfoRequest(GeneratedMessageV3.Builder<?> builder) {
            // The base constructor takes the builder's unknown fields; the known fields are copied
            // in afterwards by Builder.buildPartial.
            super(builder);
        }

        /**
         * Both strings start as "" so no getter ever sees null; permissionInfo_ stays null, which
         * means the nested field is absent. DEFAULT_INSTANCE uses this constructor, and the
         * parsing constructor starts from it through this().
         */
        private PermissionInfoRequest() {
            clazzName_ = "";
            requestCode_ = "";
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return unknownFields;
        }

        /**
         * Parses one message from the stream, storing each known field and collecting all other
         * fields into unknownFields so they can be written back unchanged.
         */
        private PermissionInfoRequest(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // The registry is rejected up front, before any bytes are consumed.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // Each tag is the field number times 8 plus the wire type. So 10, 18 and 26
                    // are fields 1, 2 and 3 with wire type 2 (length-delimited): for example 3*8+2
                    // = 26. readTag returns 0 at the end of input, which ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // parseUnknownField returns false only on an end-group tag, which
                            // stops the loop; any other unknown field is kept in unknownFields.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // readStringRequireUtf8 fails the parse on bytes that are not valid
                            // UTF-8. If the field occurs more than once, the last value read
                            // replaces earlier ones.
                            String s = input.readStringRequireUtf8();

                            clazzName_ = s;
                            break;
                        }
                        case 18: {
                            String s = input.readStringRequireUtf8();

                            requestCode_ = s;
                            break;
                        }
                        case 26: {
                            // A repeated occurrence of field 3 is merged rather than replaced. The
                            // earlier value is turned into a builder, the new one is merged on
                            // top, and the result is rebuilt. If the first copy sets one field and
                            // the second copy sets another, the result has both, and the later
                            // value wins where both set the same field.
                            PermissionInfoProto.PermissionInfo.Builder subBuilder = null;
                            if (permissionInfo_ != null) {
                                subBuilder = permissionInfo_.toBuilder();
                            }
                            permissionInfo_ = input.readMessage(PermissionInfoProto.PermissionInfo.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(permissionInfo_);
                                permissionInfo_ = subBuilder.buildPartial();
                            }

                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches what was parsed so far, so Builder.mergeFrom can still merge the fields
                // read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // A plain I/O failure is wrapped so that every parse failure has the same
                // exception type and carries the partial message.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure alike, so even a partial message has a fixed,
                // non-null unknown-field set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            // Read from the static field that the outer class's static initializer assigns.
            return PermissionInfoRequestProto.internal_static_PermissionInfoRequest_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Reflective access by field name; the accessors are bound on first use, and later
            // calls reuse them.
            return PermissionInfoRequestProto.internal_static_PermissionInfoRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PermissionInfoRequest.class, PermissionInfoRequest.Builder.class);
        }

        /**
         * Field numbers also drive the wire tags and hashCode below.
         */
        public static final int CLAZZNAME_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString encoding the same text. It is volatile so that,
         * when a getter swaps one form for the other, other threads see the swapped form.
         */
        private volatile Object clazzName_;

        /**
         * <pre>
         * The class name
         * </pre>
         *
         * <code>string clazzName = 1;</code>
         */
        public String getClazzName() {
            // Read once into a local so the type test and the cast act on the same object, even if
            // another thread swaps the field in between.
            Object ref = clazzName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                // Decodes once and caches the String, so later calls to this getter skip decoding.
                // getClazzNameBytes will then encode it again.
                String s = bs.toStringUtf8();
                clazzName_ = s;
                return s;
            }
        }

        /**
         * <pre>
         * The class name
         * </pre>
         *
         * <code>string clazzName = 1;</code>
         */
        public ByteString
        getClazzNameBytes() {
            Object ref = clazzName_;
            if (ref instanceof String) {
                // Encodes once and caches the bytes. writeTo and getSerializedSize call this
                // getter, so after serialization the field usually holds the ByteString form.
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                clazzName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int REQUESTCODE_FIELD_NUMBER = 2;
        private volatile Object requestCode_;

        /**
         * <pre>
         * The request code
         * </pre>
         *
         * <code>string requestCode = 2;</code>
         */
        public String getRequestCode() {
            // Same lazy String/ByteString swap as getClazzName, applied to the request code.
            Object ref = requestCode_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                requestCode_ = s;
                return s;
            }
        }

        /**
         * <pre>
         * The request code
         * </pre>
         *
         * <code>string requestCode = 2;</code>
         */
        public ByteString
        getRequestCodeBytes() {
            Object ref = requestCode_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                requestCode_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int PERMISSIONINFO_FIELD_NUMBER = 3;
        /**
         * Null means the field was never set. That is different from a field set to an empty
         * PermissionInfo, which hasPermissionInfo reports as present.
         */
        private PermissionInfoProto.PermissionInfo permissionInfo_;

        /**
         * <pre>
         * The permissionInfo
         * </pre>
         *
         * <code>.PermissionInfo permissionInfo = 3;</code>
         */
        public boolean hasPermissionInfo() {
            // Unlike the two strings, this field tracks presence. A string equal to "" is treated
            // as unset everywhere in this class.
            return permissionInfo_ != null;
        }

        /**
         * <pre>
         * The permissionInfo
         * </pre>
         *
         * <code>.PermissionInfo permissionInfo = 3;</code>
         */
        public PermissionInfoProto.PermissionInfo getPermissionInfo() {
            // Never returns null: an absent field reads as the shared default PermissionInfo.
            return permissionInfo_ == null ? PermissionInfoProto.PermissionInfo.getDefaultInstance() : permissionInfo_;
        }

        /**
         * <pre>
         * The permissionInfo
         * </pre>
         *
         * <code>.PermissionInfo permissionInfo = 3;</code>
         */
        public PermissionInfoProto.PermissionInfoOrBuilder getPermissionInfoOrBuilder() {
            return getPermissionInfo();
        }

        /**
         * Cache for isInitialized: -1 means not yet computed, 1 means true, 0 means false.
         */
        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // No field is checked, so the first call stores 1 and every call returns true.
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fields are written in number order, and a string whose UTF-8 bytes are empty is
            // skipped. So "" is never written, and a peer cannot tell it apart from an unset
            // field.
            if (!getClazzNameBytes().isEmpty()) {
                // Passes the raw Object field, which writeString accepts in either String or
                // ByteString form.
                GeneratedMessageV3.writeString(output, 1, clazzName_);
            }
            if (!getRequestCodeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, requestCode_);
            }
            if (permissionInfo_ != null) {
                // Written only when present; a nested message set to its default still produces
                // tag 26 followed by a zero length.
                output.writeMessage(3, getPermissionInfo());
            }
            // Unknown fields go last, so fields kept from parsing are passed on unchanged.
            unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            // -1 means not yet computed. The cached value stays valid because the message has no
            // setters, and swapping a string's form does not change its encoded size.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (!getClazzNameBytes().isEmpty()) {
                // For example, clazzName "ab" adds 4: one tag byte, one length byte and two data
                // bytes.
                size += GeneratedMessageV3.computeStringSize(1, clazzName_);
            }
            if (!getRequestCodeBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, requestCode_);
            }
            if (permissionInfo_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(3, getPermissionInfo());
            }
            // Must match what writeTo emits, including the unknown fields, because callers use
            // this size to allocate and frame output.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PermissionInfoRequest)) {
                // Objects of other types are handed to the base comparison.
                return super.equals(obj);
            }
            PermissionInfoRequest other = (PermissionInfoRequest) obj;

            boolean result = true;
            // Compares the decoded strings, so two messages are equal whether each holds the
            // String or the ByteString form.
            result = result && getClazzName()
                    .equals(other.getClazzName());
            result = result && getRequestCode()
                    .equals(other.getRequestCode());
            // Presence has to match before contents are compared, so absent and set-to-default are
            // not equal.
            result = result && (hasPermissionInfo() == other.hasPermissionInfo());
            if (hasPermissionInfo()) {
                result = result && getPermissionInfo()
                        .equals(other.getPermissionInfo());
            }
            // Unknown fields count too, so two messages whose known fields match but whose unknown
            // fields differ are not equal.
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        @Override
        public int hashCode() {
            // 0 means not yet computed. A real hash of 0 is simply recomputed on every call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Each field mixes in its field number and then its value, and the nested message does
            // so only when present, which keeps the hash consistent with equals.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + CLAZZNAME_FIELD_NUMBER;
            hash = (53 * hash) + getClazzName().hashCode();
            hash = (37 * hash) + REQUESTCODE_FIELD_NUMBER;
            hash = (53 * hash) + getRequestCode().hashCode();
            if (hasPermissionInfo()) {
                hash = (37 * hash) + PERMISSIONINFO_FIELD_NUMBER;
                hash = (53 * hash) + getPermissionInfo().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static PermissionInfoRequest parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            // Each byte-based overload hands the whole input to PARSER and throws
            // InvalidProtocolBufferException on malformed data.
            return PARSER.parseFrom(data);
        }

        public static PermissionInfoRequest parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PermissionInfoRequest parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PermissionInfoRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PermissionInfoRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PermissionInfoRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PermissionInfoRequest parseFrom(InputStream input)
                throws IOException {
            // The stream overloads let an I/O error surface as IOException rather than as a parse
            // exception.
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static PermissionInfoRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PermissionInfoRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads a varint length prefix first and then exactly that many bytes, so several
            // messages can follow each other on one stream.
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static PermissionInfoRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PermissionInfoRequest parseFrom(
                CodedInputStream input)
                throws IOException {
            // Reads from an already-open CodedInputStream, whose position moves past the bytes
            // consumed.
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static PermissionInfoRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            // Starting from the default instance yields an empty Builder through toBuilder.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(
                PermissionInfoRequest prototype) {
            // Copies the prototype's non-empty strings, its nested field if present, and its
            // unknown fields.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            // The identity test skips a pointless merge when the source is the all-default
            // instance.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            // A builder linked to a parent notifies that parent whenever it changes, which is how
            // nested builders propagate edits upward.
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code PermissionInfoRequest}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                PermissionInfoRequestOrBuilder {
            /**
             * Mutable counterpart of the message; not synchronised, so a Builder should be
             * confined to one thread.
             */
            public static final Descriptors.Descriptor
            getDescriptor() {
                return PermissionInfoRequestProto.internal_static_PermissionInfoRequest_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return PermissionInfoRequestProto.internal_static_PermissionInfoRequest_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                PermissionInfoRequest.class, Builder.class);
            }

            // Construct using PermissionInfoRequestProto.PermissionInfoRequest.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                // Registers the parent that onChanged notifies.
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (PermissionInfoRequest.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                // The base clear resets the unknown fields; each field then returns to its
                // default.
                super.clear();
                clazzName_ = "";

                requestCode_ = "";

                // Dropping permissionInfoBuilder_ detaches any nested builder handed out earlier,
                // so later edits to that builder no longer reach this one.
                if (permissionInfoBuilder_ == null) {
                    permissionInfo_ = null;
                } else {
                    permissionInfo_ = null;
                    permissionInfoBuilder_ = null;
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return PermissionInfoRequestProto.internal_static_PermissionInfoRequest_descriptor;
            }

            @Override
            public PermissionInfoRequest getDefaultInstanceForType() {
                return PermissionInfoRequest.getDefaultInstance();
            }

            @Override
            public PermissionInfoRequest build() {
                // Because the message's isInitialized always returns true, this never throws and
                // behaves like buildPartial.
                PermissionInfoRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public PermissionInfoRequest buildPartial() {
                // The message constructor takes the unknown fields; the strings are copied by
                // reference in whatever form they are in.
                PermissionInfoRequest result = new PermissionInfoRequest(this);
                result.clazzName_ = clazzName_;
                result.requestCode_ = requestCode_;
                if (permissionInfoBuilder_ == null) {
                    result.permissionInfo_ = permissionInfo_;
                } else {
                    // The nested builder's current state is captured now, so later edits to it do
                    // not change the message returned here.
                    result.permissionInfo_ = permissionInfoBuilder_.build();
                }
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                // Cast only narrows the return type so calls can be chained.
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                // This and the following reflective mutators delegate to the base class and cast
                // the result back to Builder for chaining.
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                // A message of this exact type uses the typed merge below; any other message goes
                // through the base class's descriptor-driven merge.
                if (other instanceof PermissionInfoRequest) {
                    return mergeFrom((PermissionInfoRequest) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(PermissionInfoRequest other) {
                // The default instance has every field unset, so merging it changes nothing.
                if (other == PermissionInfoRequest.getDefaultInstance()) return this;
                // Only a non-empty string overwrites. For example, if this builder holds "A",
                // merging "" keeps "A" and merging "B" gives "B". The raw field is copied, so no
                // encoding or decoding happens.
                if (!other.getClazzName().isEmpty()) {
                    clazzName_ = other.clazzName_;
                    onChanged();
                }
                if (!other.getRequestCode().isEmpty()) {
                    requestCode_ = other.requestCode_;
                    onChanged();
                }
                // The nested message is merged field by field rather than replaced.
                if (other.hasPermissionInfo()) {
                    mergePermissionInfo(other.getPermissionInfo());
                }
                // Unknown fields from the source are added to this builder's own.
                this.mergeUnknownFields(other.unknownFields);
                // onChanged runs even when only unknown fields were added, so any parent builder
                // is still notified.
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                // No field is required, so a Builder is always ready to build.
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                PermissionInfoRequest parsedMessage = null;
                try {
                    // Parses into a separate message and merges it into this builder.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse error the partly read message is still merged by the finally
                    // block, so fields read before the failure end up in this builder. After that
                    // the underlying IOException, or the parse exception itself, is rethrown.
                    parsedMessage = (PermissionInfoRequest) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Same String/ByteString dual form as the message field, but not volatile, since a
             * Builder is not shared across threads.
             */
            private Object clazzName_ = "";

            /**
             * <pre>
             * The class name
             * </pre>
             *
             * <code>string clazzName = 1;</code>
             */
            public String getClazzName() {
                Object ref = clazzName_;
                // Decodes a ByteString once and caches the String, just as the message getter
                // does.
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    clazzName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <pre>
             * The class name
             * </pre>
             *
             * <code>string clazzName = 1;</code>
             */
            public ByteString
            getClazzNameBytes() {
                Object ref = clazzName_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    clazzName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <pre>
             * The class name
             * </pre>
             *
             * <code>string clazzName = 1;</code>
             */
            public Builder setClazzName(
                    String value) {
                // Null is rejected; to unset the field, use clearClazzName, which restores "".
                if (value == null) {
                    throw new NullPointerException();
                }

                clazzName_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * The class name
             * </pre>
             *
             * <code>string clazzName = 1;</code>
             */
            public Builder clearClazzName() {

                // The default value is "", so clearing and setting "" give the same output on the
                // wire.
                clazzName_ = getDefaultInstance().getClazzName();
                onChanged();
                return this;
            }

            /**
             * <pre>
             * The class name
             * </pre>
             *
             * <code>string clazzName = 1;</code>
             */
            public Builder setClazzNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Rejects bytes that are not valid UTF-8, so a bad value fails here rather than
                // later during parsing.
                checkByteStringIsUtf8(value);

                clazzName_ = value;
                onChanged();
                return this;
            }

            /**
             * Request code storage, with the same dual form and the same null and UTF-8 rules as
             * clazzName.
             */
            private Object requestCode_ = "";

            /**
             * <pre>
             * The request code
             * </pre>
             *
             * <code>string requestCode = 2;</code>
             */
            public String getRequestCode() {
                Object ref = requestCode_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    requestCode_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <pre>
             * The request code
             * </pre>
             *
             * <code>string requestCode = 2;</code>
             */
            public ByteString
            getRequestCodeBytes() {
                Object ref = requestCode_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    requestCode_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <pre>
             * The request code
             * </pre>
             *
             * <code>string requestCode = 2;</code>
             */
            public Builder setRequestCode(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                // Null was rejected above; "" is accepted and is treated as unset when written.
                requestCode_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * The request code
             * </pre>
             *
             * <code>string requestCode = 2;</code>
             */
            public Builder clearRequestCode() {

                // Restores "", the default instance's value.
                requestCode_ = getDefaultInstance().getRequestCode();
                onChanged();
                return this;
            }

            /**
             * <pre>
             * The request code
             * </pre>
             *
             * <code>string requestCode = 2;</code>
             */
            public Builder setRequestCodeBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Rejects bytes that are not valid UTF-8 before storing them.
                checkByteStringIsUtf8(value);

                requestCode_ = value;
                onChanged();
                return this;
            }

            /**
             * The nested field is stored in one of two ways: as a plain message in
             * permissionInfo_, or, once getPermissionInfoFieldBuilder has run, inside
             * permissionInfoBuilder_ with permissionInfo_ set to null. Every accessor checks the
             * builder first.
             */
            private PermissionInfoProto.PermissionInfo permissionInfo_;
            private SingleFieldBuilderV3<
                    PermissionInfoProto.PermissionInfo, PermissionInfoProto.PermissionInfo.Builder, PermissionInfoProto.PermissionInfoOrBuilder> permissionInfoBuilder_;

            /**
             * <pre>
             * The permissionInfo
             * </pre>
             *
             * <code>.PermissionInfo permissionInfo = 3;</code>
             */
            public boolean hasPermissionInfo() {
                // Present if either store holds a value. After getPermissionInfoBuilder the field
                // counts as present even if nothing was edited.
                return permissionInfoBuilder_ != null || permissionInfo_ != null;
            }

            /**
             * <pre>
             * The permissionInfo
             * </pre>
             *
             * <code>.PermissionInfo permissionInfo = 3;</code>
             */
            public PermissionInfoProto.PermissionInfo getPermissionInfo() {
                if (permissionInfoBuilder_ == null) {
                    return permissionInfo_ == null ? PermissionInfoProto.PermissionInfo.getDefaultInstance() : permissionInfo_;
                } else {
                    // Builds and returns the nested builder's current state.
                    return permissionInfoBuilder_.getMessage();
                }
            }

            /**
             * <pre>
             * The permissionInfo
             * </pre>
             *
             * <code>.PermissionInfo permissionInfo = 3;</code>
             */
            public Builder setPermissionInfo(PermissionInfoProto.PermissionInfo value) {
                // In plain mode null is rejected here; in builder mode the value is handed to the
                // field builder.
                if (permissionInfoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    permissionInfo_ = value;
                    onChanged();
                } else {
                    permissionInfoBuilder_.setMessage(value);
                }

                return this;
            }

            /**
             * <pre>
             * The permissionInfo
             * </pre>
             *
             * <code>.PermissionInfo permissionInfo = 3;</code>
             */
            public Builder setPermissionInfo(
                    PermissionInfoProto.PermissionInfo.Builder builderForValue) {
                if (permissionInfoBuilder_ == null) {
                    // Takes a snapshot by building now, so later changes to builderForValue are
                    // not seen.
                    permissionInfo_ = builderForValue.build();
                    onChanged();
                } else {
                    permissionInfoBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            /**
             * <pre>
             * The permissionInfo
             * </pre>
             *
             * <code>.PermissionInfo permissionInfo = 3;</code>
             */
            public Builder mergePermissionInfo(PermissionInfoProto.PermissionInfo value) {
                // If a value is already held, the two are merged, with fields set in value
                // overriding the held ones. For example, a held value with one field set merged
                // with a value setting another field keeps both. Otherwise value is adopted as it
                // is.
                if (permissionInfoBuilder_ == null) {
                    if (permissionInfo_ != null) {
                        permissionInfo_ =
                                PermissionInfoProto.PermissionInfo.newBuilder(permissionInfo_).mergeFrom(value).buildPartial();
                    } else {
                        permissionInfo_ = value;
                    }
                    onChanged();
                } else {
                    permissionInfoBuilder_.mergeFrom(value);
                }

                return this;
            }

            /**
             * <pre>
             * The permissionInfo
             * </pre>
             *
             * <code>.PermissionInfo permissionInfo = 3;</code>
             */
            public Builder clearPermissionInfo() {
                // Besides clearing the value, drops any field builder so a previously returned
                // nested builder is detached.
                if (permissionInfoBuilder_ == null) {
                    permissionInfo_ = null;
                    onChanged();
                } else {
                    permissionInfo_ = null;
                    permissionInfoBuilder_ = null;
                }

                return this;
            }

            /**
             * <pre>
             * The permissionInfo
             * </pre>
             *
             * <code>.PermissionInfo permissionInfo = 3;</code>
             */
            public PermissionInfoProto.PermissionInfo.Builder getPermissionInfoBuilder() {

                // Switches to builder mode and returns a builder whose edits flow into this one;
                // from then on the field reports as present.
                onChanged();
                return getPermissionInfoFieldBuilder().getBuilder();
            }

            /**
             * <pre>
             * The permissionInfo
             * </pre>
             *
             * <code>.PermissionInfo permissionInfo = 3;</code>
             */
            public PermissionInfoProto.PermissionInfoOrBuilder getPermissionInfoOrBuilder() {
                // Reads without creating a field builder, so a pure read never changes the storage
                // mode.
                if (permissionInfoBuilder_ != null) {
                    return permissionInfoBuilder_.getMessageOrBuilder();
                } else {
                    return permissionInfo_ == null ?
                            PermissionInfoProto.PermissionInfo.getDefaultInstance() : permissionInfo_;
                }
            }

            /**
             * <pre>
             * The permissionInfo
             * </pre>
             *
             * <code>.PermissionInfo permissionInfo = 3;</code>
             */
            private SingleFieldBuilderV3<
                    PermissionInfoProto.PermissionInfo, PermissionInfoProto.PermissionInfo.Builder, PermissionInfoProto.PermissionInfoOrBuilder>
            getPermissionInfoFieldBuilder() {
                // Created lazily and seeded with the current value, or the default if unset. It
                // gets this builder as the parent for change notices, and isClean tells it whether
                // this builder's state has already been built.
                if (permissionInfoBuilder_ == null) {
                    permissionInfoBuilder_ = new SingleFieldBuilderV3<
                            PermissionInfoProto.PermissionInfo, PermissionInfoProto.PermissionInfo.Builder, PermissionInfoProto.PermissionInfoOrBuilder>(
                            getPermissionInfo(),
                            getParentForChildren(),
                            isClean());
                    // Cleared because the field builder now owns the value; keeping both would let
                    // the two stores diverge.
                    permissionInfo_ = null;
                }
                return permissionInfoBuilder_;
            }

            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Replaces, rather than merges, the unknown fields; final so subclasses cannot
                // change this.
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Merges into the existing unknown fields instead of replacing them.
                return super.mergeUnknownFields(unknownFields);
            }

        }

        /**
         * Shared empty message: both strings "", no nested value. newBuilder starts from it, and
         * the typed merge treats it as a no-op.
         */
        private static final PermissionInfoRequest DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new PermissionInfoRequest();
        }

        public static PermissionInfoRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * The single parser used by every parseFrom path and by Builder.mergeFrom. On a parse
         * error the exception carries the partly filled message.
         */
        private static final Parser<PermissionInfoRequest>
                PARSER = new AbstractParser<PermissionInfoRequest>() {
            public PermissionInfoRequest parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PermissionInfoRequest(input, extensionRegistry);
            }
        };

        public static Parser<PermissionInfoRequest> parser() {
            return PARSER;
        }

        @Override
        public Parser<PermissionInfoRequest> getParserForType() {
            // Returns the same shared parser instance as parser().
            return PARSER;
        }

        public PermissionInfoRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Both are assigned once, in the static initializer below, after the file descriptor is built.
     */
    private static final Descriptors.Descriptor
            internal_static_PermissionInfoRequest_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_PermissionInfoRequest_fieldAccessorTable;

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Not final because it is assigned inside the assigner callback rather than directly by the
     * initializer.
     */
    private static Descriptors.FileDescriptor
            descriptor;

    static {
        // Serialized schema in protobuf's escaped string form, handed to the descriptor builder
        // rather than read by this code.
        String[] descriptorData = {
                "\n PermissionInfoRequestProto.proto\032\031Pe" +
                        "rmissionInfoProto.proto\"h\n\025PermissionInf" +
                        "oRequest\022\021\n\tclazzName\030\001 \001(\t\022\023\n\013requestCo" +
                        "de\030\002 \001(\t\022\'\n\016permissionInfo\030\003 \001(\0132\017.Permis" +
                        "sionInfoB \n\036de.dal33t.powerfolder.protoco" +
                        "lb\006proto3"
        };
        // Receives the built file descriptor and stores it. Returning null means there is no
        // extension registry to fill.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // Builds this file's descriptor against PermissionInfoProto's descriptor, which this call
        // obtains first so the nested field type can be resolved.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                                PermissionInfoProto.getDescriptor(),
                        }, assigner);
        // Message type index 0 is taken as this message's descriptor.
        internal_static_PermissionInfoRequest_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The names must follow field order; each is used to find the matching getter and setter,
        // such as getClazzName and setClazzName.
        internal_static_PermissionInfoRequest_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_PermissionInfoRequest_descriptor,
                new String[]{"ClazzName", "RequestCode", "PermissionInfo",});
        // Touches the dependency's descriptor once more, so its static initialization has run by
        // the time this class is ready.
        PermissionInfoProto.getDescriptor();
    }

}
