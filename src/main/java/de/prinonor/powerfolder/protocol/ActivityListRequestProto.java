package de.prinonor.powerfolder.protocol;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import de.prinonor.powerfolder.protocol.ActivityTypeProto.ActivityType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ActivityListRequestProto {
    private static final Descriptor internal_static_ActivityListRequest_descriptor;
    private static Descriptors.FileDescriptor descriptor;
    private static final FieldAccessorTable internal_static_ActivityListRequest_fieldAccessorTable;

    private ActivityListRequestProto() {
    }

    // The file descriptor must be built before the message types are looked up from it
    static {
        final String[] descriptorData = { "\n\u001eActivityListRequestProto.proto\u001a\u0017ActivityTypeProto.proto\"\u0088\u0001\n\u0013ActivityListRequest\u0012\u0011\n\tclazzName\u0018\u0001 \u0001(\t\u0012\u0013\n\u000brequestCode\u0018\u0002 \u0001(\t\u0012\u0011\n\taccountId\u0018\u0003 \u0001(\t\u0012#\n\factivityType\u0018\u0004 \u0001(\u000e2\r.ActivityType\u0012\u0011\n\tstartDate\u0018\u0005 \u0001(\u0003B \n\u001ede.dal33t.powerfolder.protocolb\u0006proto3" };
        final FileDescriptor.InternalDescriptorAssigner assigner = new FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(final FileDescriptor root) {
                ActivityListRequestProto.descriptor = root;
                return null;
            }
        };
        FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new FileDescriptor[] { ActivityTypeProto.getDescriptor() }, assigner);
    }

    static {
        internal_static_ActivityListRequest_descriptor = (Descriptor)getDescriptor().getMessageTypes().get(0);
        internal_static_ActivityListRequest_fieldAccessorTable = new FieldAccessorTable(ActivityListRequestProto.internal_static_ActivityListRequest_descriptor, new String[] { "ClazzName", "RequestCode", "AccountId", "ActivityType", "StartDate" });
        ActivityTypeProto.getDescriptor();
    }

    public static void registerAllExtensions(final ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(final ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite)registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public interface ActivityListRequestOrBuilder extends MessageOrBuilder {
        String getClazzName();

        ByteString getClazzNameBytes();

        String getRequestCode();

        ByteString getRequestCodeBytes();

        String getAccountId();

        ByteString getAccountIdBytes();

        int getActivityTypeValue();

        ActivityType getActivityType();

        long getStartDate();
    }

    public static final class ActivityListRequest extends GeneratedMessageV3 implements ActivityListRequestOrBuilder
    {
        private static final long serialVersionUID = 0L;
        public static final int CLAZZNAME_FIELD_NUMBER = 1;
        private volatile Object clazzName_;
        public static final int REQUESTCODE_FIELD_NUMBER = 2;
        private volatile Object requestCode_;
        public static final int ACCOUNTID_FIELD_NUMBER = 3;
        private volatile Object accountId_;
        public static final int ACTIVITYTYPE_FIELD_NUMBER = 4;
        private int activityType_;
        public static final int STARTDATE_FIELD_NUMBER = 5;
        private long startDate_;

        private ActivityListRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private ActivityListRequest() {
            this.clazzName_ = "";
            this.requestCode_ = "";
            this.accountId_ = "";
            this.activityType_ = 0;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private ActivityListRequest(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            int mutable_bitField0_ = 0;
            final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            continue;
                        }
                        default: {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                                continue;
                            }
                            continue;
                        }
                        case 10: {
                            final String s = input.readStringRequireUtf8();
                            this.clazzName_ = s;
                            continue;
                        }
                        case 18: {
                            final String s = input.readStringRequireUtf8();
                            this.requestCode_ = s;
                            continue;
                        }
                        case 26: {
                            final String s = input.readStringRequireUtf8();
                            this.accountId_ = s;
                            continue;
                        }
                        case 32: {
                            final int rawValue = input.readEnum();
                            this.activityType_ = rawValue;
                            continue;
                        }
                        case 40: {
                            this.startDate_ = input.readInt64();
                            continue;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            }
            catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            }
            finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ActivityListRequestProto.internal_static_ActivityListRequest_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return ActivityListRequestProto.internal_static_ActivityListRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(ActivityListRequest.class, Builder.class);
        }

        @Override
        public String getClazzName() {
            final Object ref = this.clazzName_;
            if (ref instanceof String) {
                return (String)ref;
            }
            final ByteString bs = (ByteString)ref;
            final String s = bs.toStringUtf8();
            this.clazzName_ = s;
            return s;
        }

        @Override
        public ByteString getClazzNameBytes() {
            final Object ref = this.clazzName_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String)ref);
                this.clazzName_ = b;
                return b;
            }
            return (ByteString)ref;
        }

        @Override
        public String getRequestCode() {
            final Object ref = this.requestCode_;
            if (ref instanceof String) {
                return (String)ref;
            }
            final ByteString bs = (ByteString)ref;
            final String s = bs.toStringUtf8();
            this.requestCode_ = s;
            return s;
        }

        @Override
        public ByteString getRequestCodeBytes() {
            final Object ref = this.requestCode_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String)ref);
                this.requestCode_ = b;
                return b;
            }
            return (ByteString)ref;
        }

        @Override
        public String getAccountId() {
            final Object ref = this.accountId_;
            if (ref instanceof String) {
                return (String)ref;
            }
            final ByteString bs = (ByteString)ref;
            final String s = bs.toStringUtf8();
            this.accountId_ = s;
            return s;
        }

        @Override
        public ByteString getAccountIdBytes() {
            final Object ref = this.accountId_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String)ref);
                this.accountId_ = b;
                return b;
            }
            return (ByteString)ref;
        }

        @Override
        public int getActivityTypeValue() {
            return this.activityType_;
        }

        @Override
        public ActivityType getActivityType() {
            final ActivityType result = ActivityType.valueOf(this.activityType_);
            return (result == null) ? ActivityType.UNRECOGNIZED : result;
        }

        @Override
        public long getStartDate() {
            return this.startDate_;
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            isInitialized = 1;
            this.memoizedIsInitialized = isInitialized;
            return true;
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            if (!this.getClazzNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.clazzName_);
            }
            if (!this.getRequestCodeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.requestCode_);
            }
            if (!this.getAccountIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, this.accountId_);
            }
            if (this.activityType_ != ActivityType.FILE_CREATED.getNumber()) {
                output.writeEnum(4, this.activityType_);
            }
            if (this.startDate_ != 0L) {
                output.writeInt64(5, this.startDate_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.getClazzNameBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, this.clazzName_);
            }
            if (!this.getRequestCodeBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, this.requestCode_);
            }
            if (!this.getAccountIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, this.accountId_);
            }
            if (this.activityType_ != ActivityType.FILE_CREATED.getNumber()) {
                size += CodedOutputStream.computeEnumSize(4, this.activityType_);
            }
            if (this.startDate_ != 0L) {
                size += CodedOutputStream.computeInt64Size(5, this.startDate_);
            }
            this.memoizedSize = (size += this.unknownFields.getSerializedSize());
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ActivityListRequest)) {
                return super.equals(obj);
            }
            final ActivityListRequest other = (ActivityListRequest)obj;
            return (((this.getClazzName().equals(other.getClazzName()) && this.getRequestCode().equals(other.getRequestCode())) && this.getAccountId().equals(other.getAccountId())) && this.activityType_ == other.activityType_) && this.getStartDate() == other.getStartDate() && this.unknownFields.equals(other.unknownFields);
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getClazzName().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getRequestCode().hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + this.getAccountId().hashCode();
            hash = 37 * hash + 4;
            hash = 53 * hash + this.activityType_;
            hash = 37 * hash + 5;
            hash = 53 * hash + Internal.hashLong(this.getStartDate());
            hash = 29 * hash + this.unknownFields.hashCode();
            return this.memoizedHashCode = hash;
        }

        public static ActivityListRequest parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
            return ActivityListRequest.PARSER.parseFrom(data);
        }

        public static ActivityListRequest parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ActivityListRequest.PARSER.parseFrom(data, extensionRegistry);
        }

        public static ActivityListRequest parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return ActivityListRequest.PARSER.parseFrom(data);
        }

        public static ActivityListRequest parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ActivityListRequest.PARSER.parseFrom(data, extensionRegistry);
        }

        public static ActivityListRequest parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return ActivityListRequest.PARSER.parseFrom(data);
        }

        public static ActivityListRequest parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ActivityListRequest.PARSER.parseFrom(data, extensionRegistry);
        }

        public static ActivityListRequest parseFrom(final InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(ActivityListRequest.PARSER, input);
        }

        public static ActivityListRequest parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(ActivityListRequest.PARSER, input, extensionRegistry);
        }

        public static ActivityListRequest parseDelimitedFrom(final InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(ActivityListRequest.PARSER, input);
        }

        public static ActivityListRequest parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(ActivityListRequest.PARSER, input, extensionRegistry);
        }

        public static ActivityListRequest parseFrom(final CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(ActivityListRequest.PARSER, input);
        }

        public static ActivityListRequest parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(ActivityListRequest.PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return ActivityListRequest.DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(final ActivityListRequest prototype) {
            return ActivityListRequest.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return (this == ActivityListRequest.DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
            final Builder builder = new Builder(parent);
            return builder;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ActivityListRequestOrBuilder
        {
            public static final Descriptors.Descriptor getDescriptor() {
                return ActivityListRequestProto.internal_static_ActivityListRequest_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return ActivityListRequestProto.internal_static_ActivityListRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(ActivityListRequest.class, Builder.class);
            }

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(final GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (ActivityListRequest.alwaysUseFieldBuilders) {}
            }

            @Override
            public Builder clear() {
                super.clear();
                this.clazzName_ = "";
                this.requestCode_ = "";
                this.accountId_ = "";
                this.activityType_ = 0;
                this.startDate_ = 0L;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return ActivityListRequestProto.internal_static_ActivityListRequest_descriptor;
            }

            @Override
            public ActivityListRequest getDefaultInstanceForType() {
                return ActivityListRequest.getDefaultInstance();
            }

            @Override
            public ActivityListRequest build() {
                final ActivityListRequest result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException((Message)result);
                }
                return result;
            }

            @Override
            public ActivityListRequest buildPartial() {
                final ActivityListRequest result = new ActivityListRequest(this);
                result.clazzName_ = this.clazzName_;
                result.requestCode_ = this.requestCode_;
                result.accountId_ = this.accountId_;
                result.activityType_ = this.activityType_;
                result.startDate_ = this.startDate_;
                this.onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return (Builder)super.clone();
            }

            @Override
            public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return (Builder)super.setField(field, value);
            }

            @Override
            public Builder clearField(final Descriptors.FieldDescriptor field) {
                return (Builder)super.clearField(field);
            }

            @Override
            public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
                return (Builder)super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
                return (Builder)super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return (Builder)super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(final Message other) {
                if (other instanceof ActivityListRequest) {
                    return this.mergeFrom((ActivityListRequest)other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(final ActivityListRequest other) {
                if (other == ActivityListRequest.getDefaultInstance()) {
                    return this;
                }
                if (!other.getClazzName().isEmpty()) {
                    this.clazzName_ = other.clazzName_;
                    this.onChanged();
                }
                if (!other.getRequestCode().isEmpty()) {
                    this.requestCode_ = other.requestCode_;
                    this.onChanged();
                }
                if (!other.getAccountId().isEmpty()) {
                    this.accountId_ = other.accountId_;
                    this.onChanged();
                }
                if (other.activityType_ != 0) {
                    this.setActivityTypeValue(other.getActivityTypeValue());
                }
                if (other.getStartDate() != 0L) {
                    this.setStartDate(other.getStartDate());
                }
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                ActivityListRequest parsedMessage = null;
                try {
                    parsedMessage = ActivityListRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ActivityListRequest)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
                finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private Object clazzName_ = "";

            @Override
            public String getClazzName() {
                final Object ref = this.clazzName_;
                if (!(ref instanceof String)) {
                    final ByteString bs = (ByteString)ref;
                    final String s = bs.toStringUtf8();
                    this.clazzName_ = s;
                    return s;
                }
                return (String)ref;
            }

            @Override
            public ByteString getClazzNameBytes() {
                final Object ref = this.clazzName_;
                if (ref instanceof String) {
                    final ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.clazzName_ = b;
                    return b;
                }
                return (ByteString)ref;
            }

            public Builder setClazzName(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.clazzName_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearClazzName() {
                this.clazzName_ = ActivityListRequest.getDefaultInstance().getClazzName();
                this.onChanged();
                return this;
            }

            public Builder setClazzNameBytes(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);
                this.clazzName_ = value;
                this.onChanged();
                return this;
            }

            private Object requestCode_ = "";

            @Override
            public String getRequestCode() {
                final Object ref = this.requestCode_;
                if (!(ref instanceof String)) {
                    final ByteString bs = (ByteString)ref;
                    final String s = bs.toStringUtf8();
                    this.requestCode_ = s;
                    return s;
                }
                return (String)ref;
            }

            @Override
            public ByteString getRequestCodeBytes() {
                final Object ref = this.requestCode_;
                if (ref instanceof String) {
                    final ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.requestCode_ = b;
                    return b;
                }
                return (ByteString)ref;
            }

            public Builder setRequestCode(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.requestCode_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearRequestCode() {
                this.requestCode_ = ActivityListRequest.getDefaultInstance().getRequestCode();
                this.onChanged();
                return this;
            }

            public Builder setRequestCodeBytes(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);
                this.requestCode_ = value;
                this.onChanged();
                return this;
            }

            private Object accountId_ = "";

            @Override
            public String getAccountId() {
                final Object ref = this.accountId_;
                if (!(ref instanceof String)) {
                    final ByteString bs = (ByteString)ref;
                    final String s = bs.toStringUtf8();
                    this.accountId_ = s;
                    return s;
                }
                return (String)ref;
            }

            @Override
            public ByteString getAccountIdBytes() {
                final Object ref = this.accountId_;
                if (ref instanceof String) {
                    final ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.accountId_ = b;
                    return b;
                }
                return (ByteString)ref;
            }

            public Builder setAccountId(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.accountId_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearAccountId() {
                this.accountId_ = ActivityListRequest.getDefaultInstance().getAccountId();
                this.onChanged();
                return this;
            }

            public Builder setAccountIdBytes(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);
                this.accountId_ = value;
                this.onChanged();
                return this;
            }

            private int activityType_ = 0;

            @Override
            public int getActivityTypeValue() {
                return this.activityType_;
            }

            public Builder setActivityTypeValue(final int value) {
                this.activityType_ = value;
                this.onChanged();
                return this;
            }

            @Override
            public ActivityType getActivityType() {
                final ActivityType result = ActivityType.valueOf(this.activityType_);
                return (result == null) ? ActivityType.UNRECOGNIZED : result;
            }

            public Builder setActivityType(final ActivityType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.activityType_ = value.getNumber();
                this.onChanged();
                return this;
            }

            public Builder clearActivityType() {
                this.activityType_ = 0;
                this.onChanged();
                return this;
            }

            private long startDate_;

            @Override
            public long getStartDate() {
                return this.startDate_;
            }

            public Builder setStartDate(final long value) {
                this.startDate_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearStartDate() {
                this.startDate_ = 0L;
                this.onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder)super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder)super.mergeUnknownFields(unknownFields);
            }
        }

        private static final ActivityListRequest DEFAULT_INSTANCE;
        private static final Parser<ActivityListRequest> PARSER;

        public static ActivityListRequest getDefaultInstance() {
            return ActivityListRequest.DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new ActivityListRequest();
            PARSER = new AbstractParser<ActivityListRequest>() {
                @Override
                public ActivityListRequest parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new ActivityListRequest(input, extensionRegistry);
                }
            };
        }

        public static Parser<ActivityListRequest> parser() {
            return ActivityListRequest.PARSER;
        }

        @Override
        public Parser<ActivityListRequest> getParserForType() {
            return ActivityListRequest.PARSER;
        }

        @Override
        public ActivityListRequest getDefaultInstanceForType() {
            return ActivityListRequest.DEFAULT_INSTANCE;
        }
    }
}
