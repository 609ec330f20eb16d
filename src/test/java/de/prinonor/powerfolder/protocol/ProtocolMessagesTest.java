/*
 * Checks the generated protobuf classes of the protocol. A round trip through bytes and each
 * type's own parser must give an equal message, equal reflected field maps and an equal copy
 * rebuilt through toBuilder. A second test uses the wire format to show that four nested info
 * types keep clazzName under the same field number and wire type as a request type. A third checks
 * that each enum value maps back from its number and carries the descriptor's name.
 */
package de.prinonor.powerfolder.protocol;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;

import org.junit.jupiter.api.Test;

/**
 * Builds each message type with field values, writes it to bytes, parses it back and compares.
 */
class ProtocolMessagesTest {

    /**
     * T ties the parser to the message type, so parseFrom returns that type; assertEquals relies
     * on protobuf's value equality, which compares field by field.
     */
    private static <T extends Message> void roundTrip(T message, Parser<T> parser)
            throws InvalidProtocolBufferException {
        byte[] bytes = message.toByteArray();
        T parsed = parser.parseFrom(bytes);
        assertEquals(message, parsed);
        // The reflection view must agree with the generated accessors too.
        assertEquals(message.getAllFields(), parsed.getAllFields());
        // Rebuilding from the parsed copy's builder checks that toBuilder keeps every field,
        // nested and repeated ones included.
        assertEquals(message, parsed.toBuilder().build());
    }

    @Test
    void eachMessageSurvivesWriteAndParse() throws Exception {
        // Each call sets clazzName, a request or reply code and further fields, so more than
        // default values reach the bytes; in proto3 a scalar left at its default is not written at
        // all.
        roundTrip(AccountSearchReplyProto.AccountSearchReply.newBuilder()
                .setClazzName("AccountSearchReply").setReplyCode("r1").setReplyStatusCode(7)
                .addAccountInfos(AccountInfoProto.AccountInfo.newBuilder().setClazzName("AccountInfo"))
                .build(), AccountSearchReplyProto.AccountSearchReply.parser());
        // FILE_CREATED is number 0, the enum default, so it is left out of the bytes and the
        // parsed message still equals the original through that default.
        roundTrip(ActivityListRequestProto.ActivityListRequest.newBuilder()
                .setClazzName("ActivityListRequest").setRequestCode("q1").setAccountId("acc")
                .setActivityType(ActivityTypeProto.ActivityType.FILE_CREATED).setStartDate(123456789L)
                .build(), ActivityListRequestProto.ActivityListRequest.parser());
        roundTrip(CreateAccountReplyProto.CreateAccountReply.newBuilder()
                .setClazzName("CreateAccountReply").setReplyCode("r2").setReplyStatusCode(3)
                .build(), CreateAccountReplyProto.CreateAccountReply.parser());
        roundTrip(FolderCreateRequestProto.FolderCreateRequest.newBuilder()
                .setClazzName("FolderCreateRequest").setRequestCode("q2")
                .setFolderInfo(FolderInfoProto.FolderInfo.newBuilder().setClazzName("FolderInfo"))
                .build(), FolderCreateRequestProto.FolderCreateRequest.parser());
        // Two repeated entries check that both count and order survive parsing.
        roundTrip(FolderServerNodesRequestProto.FolderServerNodesRequest.newBuilder()
                .setClazzName("FolderServerNodesRequest").setRequestCode("q3")
                .addFolderInfos(FolderInfoProto.FolderInfo.newBuilder().setClazzName("F1"))
                .addFolderInfos(FolderInfoProto.FolderInfo.newBuilder().setClazzName("F2"))
                .build(), FolderServerNodesRequestProto.FolderServerNodesRequest.parser());
        roundTrip(GroupSearchRequestProto.GroupSearchRequest.newBuilder()
                .setClazzName("GroupSearchRequest").setRequestCode("q4").setKeyword("team")
                .build(), GroupSearchRequestProto.GroupSearchRequest.parser());
        roundTrip(PermissionInfoRequestProto.PermissionInfoRequest.newBuilder()
                .setClazzName("PermissionInfoRequest").setRequestCode("q5")
                .setPermissionInfo(PermissionInfoProto.PermissionInfo.newBuilder().setClazzName("PermissionInfo"))
                .build(), PermissionInfoRequestProto.PermissionInfoRequest.parser());
        roundTrip(PermissionRemoveReplyProto.PermissionRemoveReply.newBuilder()
                .setClazzName("PermissionRemoveReply").setReplyCode("r3").setReplyStatusCode(9)
                .build(), PermissionRemoveReplyProto.PermissionRemoveReply.parser());
        roundTrip(ShareLinkListReplyProto.ShareLinkListReply.newBuilder()
                .setClazzName("ShareLinkListReply").setReplyCode("r4").setReplyStatusCode(5)
                .addShareLinkInfos(ShareLinkInfoProto.ShareLinkInfo.newBuilder().setClazzName("ShareLinkInfo"))
                .build(), ShareLinkListReplyProto.ShareLinkListReply.parser());
    }

    @Test
    void nestedMessagesCarryClazzNameAsFieldOneLikeTheirSiblings() throws Exception {
        // Only clazzName is set in each, so each message's bytes hold that single field.
        Message[] nested = {AccountInfoProto.AccountInfo.newBuilder().setClazzName("a").build(),
                FolderInfoProto.FolderInfo.newBuilder().setClazzName("f").build(),
                PermissionInfoProto.PermissionInfo.newBuilder().setClazzName("p").build(),
                ShareLinkInfoProto.ShareLinkInfo.newBuilder().setClazzName("s").build()};
        for (Message message : nested) {
            // Read through the descriptor by field name, so one loop serves types that share no
            // Java interface.
            String clazzName = (String) message.getField(
                    message.getDescriptorForType().findFieldByName("clazzName"));
            // Parsing another type's bytes as GroupSearchRequest yields the same string only when
            // clazzName has the same field number and wire type in both; if the numbering drifts,
            // the field lands in unknown fields and getClazzName returns the empty default.
            assertEquals(clazzName, GroupSearchRequestProto.GroupSearchRequest
                    .parseFrom(message.toByteArray()).getClazzName());
        }
        // Confirms the zero number that the round trip of ActivityListRequest depends on.
        assertEquals(0, ActivityTypeProto.ActivityType.FILE_CREATED.getNumber());
    }

    @Test
    void permissionTypeValuesMapToTheirNumbers() {
        for (PermissionTypeProto.PermissionType type : PermissionTypeProto.PermissionType.values()) {
            // UNRECOGNIZED stands for numbers this code does not know; getNumber and
            // getValueDescriptor throw on it, so it is skipped.
            if (type == PermissionTypeProto.PermissionType.UNRECOGNIZED) {
                continue;
            }
            // forNumber must return the same constant, so this fails for a value whose number an
            // earlier value already uses.
            assertEquals(type, PermissionTypeProto.PermissionType.forNumber(type.getNumber()));
            // The Java constant name must equal the value name in the proto descriptor.
            assertEquals(type.name(), type.getValueDescriptor().getName());
        }
    }
}
