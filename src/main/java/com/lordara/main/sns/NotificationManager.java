/*
 * Wraps one AWS SNS client so a desktop UI can create, list and delete topics, publish messages,
 * manage subscriptions and edit topic permissions. Each operation first applies the stored
 * endpoint to the shared client, then sends a single request and returns the result. On failure it
 * returns false or null instead of throwing, except for listTopics under one access-denied case
 * and refreshTopics, which has no handler. Errors are reported to the MainController in one of two
 * ways: a friendly message goes to the status line and setFlagValue, otherwise a stack-trace
 * dialog is shown over the parent container. The two-argument constructor builds the client from
 * the controller's keys and a client configuration, and setEndpoint changes the target of every
 * later call.
 */
package com.lordara.main.sns;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.sns.AmazonSNSClient;
import com.amazonaws.services.sns.model.AddPermissionRequest;
import com.amazonaws.services.sns.model.ConfirmSubscriptionRequest;
import com.amazonaws.services.sns.model.ConfirmSubscriptionResult;
import com.amazonaws.services.sns.model.CreateTopicRequest;
import com.amazonaws.services.sns.model.CreateTopicResult;
import com.amazonaws.services.sns.model.DeleteTopicRequest;
import com.amazonaws.services.sns.model.GetTopicAttributesRequest;
import com.amazonaws.services.sns.model.GetTopicAttributesResult;
import com.amazonaws.services.sns.model.ListSubscriptionsByTopicRequest;
import com.amazonaws.services.sns.model.ListSubscriptionsByTopicResult;
import com.amazonaws.services.sns.model.ListSubscriptionsRequest;
import com.amazonaws.services.sns.model.ListSubscriptionsResult;
import com.amazonaws.services.sns.model.ListTopicsRequest;
import com.amazonaws.services.sns.model.ListTopicsResult;
import com.amazonaws.services.sns.model.PublishRequest;
import com.amazonaws.services.sns.model.PublishResult;
import com.amazonaws.services.sns.model.RemovePermissionRequest;
import com.amazonaws.services.sns.model.SubscribeRequest;
import com.amazonaws.services.sns.model.SubscribeResult;
import com.amazonaws.services.sns.model.UnsubscribeRequest;
import com.lordara.main.MainController;
import com.lordara.main.StackTraceFormatter;
import com.lordara.util.AppConfig;
import com.lordara.util.AppPaths;
import com.lordara.util.LogUtil;

import java.awt.Container;
import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.jets3t.service.d_2;

public final class NotificationManager {
	/**
	 * Controller that receives every status message and flag written by the error handlers; only
	 * the two-argument constructor assigns it.
	 */
	private MainController app = null;

	/**
	 * Shared by all operations; its endpoint is reassigned at the start of each call rather than
	 * once at construction.
	 */
	private AmazonSNSClient snsClient = null;

	/**
	 * Owner component passed to StackTraceFormatter, so error dialogs open over the caller's
	 * window.
	 */
	private Container parentContainer = null;

	/**
	 * Created in the two-argument constructor and handed to LogUtil.buildClientConfiguration to
	 * shape the client.
	 */
	private d_2 properties = null;

	/**
	 * Host used for every request until setEndpoint replaces it; because it is applied per call, a
	 * change takes effect on the next operation without rebuilding the client.
	 */
	private String endpoint = "sns.us-east-1.amazonaws.com";

	/**
	 * Builds a client with no ClientConfiguration and leaves app, parentContainer and properties
	 * null; the endpoint field is not applied until the first request.
	 */
	public NotificationManager() {
		// Setup credentials
		BasicAWSCredentials credentials = new BasicAWSCredentials("", "");
		snsClient = new AmazonSNSClient(credentials);
	}

	/**
	 * Sends one ListTopics request and ignores the response; it has no catch block, so any client
	 * exception reaches the caller.
	 */
	public final void refreshTopics() {
		ListTopicsRequest ltRequest = new ListTopicsRequest();
		snsClient.setEndpoint(endpoint);
		snsClient.listTopics(ltRequest);
	}

	/**
	 * Reads the controller's credentials and configuration file, then builds the client; failures
	 * are reported through the controller instead of being thrown, so construction always
	 * completes.
	 */
	public NotificationManager(MainController value, Container parentContainer) {
		app = value;
		properties = new d_2();
		// A missing or unreadable properties file is reported by the catch block below, and
		// construction carries on with the properties object as it stands.
		try {
			properties.a(new FileInputStream(new File(AppPaths.propertiesFile)), "lordara");
		} catch (Exception ex) {
			app.setStatus(new StringBuilder().append("Unable to read").append(" lordara.properties file:")
					.append(ex.toString()).toString());
			// A second report of the same failure, passed to setIntValue with 0.
			app.setIntValue("Unable to read lordara.properties file", 0);
		}
		// Keys are taken as they are from the controller's fields, with no check, and go straight
		// into BasicAWSCredentials below.
		String awsAccessKey = app.accessKey2;

		String awsSecretKey = app.secretKey;

		this.parentContainer = parentContainer;

		// Setup credentials
		BasicAWSCredentials credentials = new BasicAWSCredentials(awsAccessKey, awsSecretKey);
		try {
			if (properties != null) {
				// LogUtil turns the loaded properties into the SDK ClientConfiguration, which the
				// client keeps for all later requests.
				ClientConfiguration ClientConfiguration = LogUtil.buildClientConfiguration(properties);
				snsClient = new AmazonSNSClient(credentials, ClientConfiguration);
			} else {
				snsClient = new AmazonSNSClient(credentials);
			}
		} catch (Exception ex) {
			String msg = null;
			// Reporting used by every handler in this class: a non-null friendly message goes to
			// the status line and setFlagValue. A null one means the error has no known
			// explanation, so the full exception is shown in a dialog and then logged through
			// setStatus and removeEntry.
			if ((msg = LogUtil.getUserFriendlyMessage(ex)) != null) {
				app.setStatus(
						new StringBuilder().append("Unable to create AmazonSnsClient object. - ").append(ex.toString())
								.toString());
				app.setFlagValue(new StringBuilder().append("Unable to create AmazonSnsClient object").append(" - ")
						.append(msg).toString(), true, 0);
			} else {
				StackTraceFormatter amex = new StackTraceFormatter(new StringBuilder()
						.append("Amazon Service Exception caught while creating AmazonSnsClient object: ")
						.append(ex.getMessage()).toString(), ex.toString(), ex, this.parentContainer);
				amex.showDialog();
				app.setStatus(new StringBuilder().append("Unable to create AmazonSnsClient object.").append(ex.toString())
						.toString());
				app.removeEntry(new StringBuilder()
						.append("Amazon Service Exception caught while creating AmazonSnsClient object. ")
						.append(ex.toString()).toString());
			}
		}
	}

	/**
	 * Only stores the host and does no validation; nothing is sent until an operation runs and
	 * copies it onto snsClient.
	 */
	public final void setEndpoint(String endpoint) {
		this.endpoint = endpoint;
	}

	/**
	 * Returns true once the service call returns without throwing. The topic ARN is read but not
	 * returned, so a caller that needs it must look it up, for example through listTopics.
	 */
	public final boolean createTopic(String TopicName) {
		boolean flag = false;
		try {
			CreateTopicRequest request = new CreateTopicRequest(TopicName);
			snsClient.setEndpoint(endpoint);
			CreateTopicResult result = snsClient.createTopic(request);
			result.getTopicArn();
			flag = true;
		} catch (Exception ex) {
			String msg = null;
			if ((msg = LogUtil.getUserFriendlyMessage(ex)) != null) {
				app.setStatus(new StringBuilder().append("Unable to create notification topic. - ").append(ex.toString())
						.toString());
				app.setFlagValue(new StringBuilder().append("Unable to create notification topic").append(" - ")
						.append(msg).toString(), true, 0);
			} else {
				StackTraceFormatter amex = new StackTraceFormatter(new StringBuilder()
						.append("Amazon Service Exception caught while creating notification topic: ")
						.append(ex.getMessage()).toString(), ex.toString(), ex, parentContainer);
				amex.showDialog();
				app.setStatus(new StringBuilder().append("Unable to createnotification topic.").append(ex.toString())
						.toString());
				app.removeEntry(new StringBuilder()
						.append("Amazon Service Exception caught while creating notification topic. ")
						.append(ex.toString()).toString());
			}
		}
		return flag;
	}

	/**
	 * Returns true when the delete call completes and false after reporting any exception;
	 * topicArn is passed to the service unchanged.
	 */
	public final boolean deleteTopic(String topicArn) {

		try {
			DeleteTopicRequest request = new DeleteTopicRequest(topicArn);
			snsClient.setEndpoint(endpoint);
			snsClient.deleteTopic(request);
			return true;
		} catch (Exception ex) {
			String msg = null;
			if ((msg = LogUtil.getUserFriendlyMessage(ex)) != null) {
				app.setStatus(new StringBuilder().append("Unable to delete notification topic. - ").append(ex.toString())
						.toString());
				app.setFlagValue(new StringBuilder().append("Unable to  delete notification topic").append(" - ")
						.append(msg).toString(), true, 0);
			} else {
				StackTraceFormatter amex = new StackTraceFormatter(new StringBuilder()
						.append("Amazon Service Exception caught while  deleteing notification topic: ")
						.append(ex.getMessage()).toString(), ex.toString(), ex, parentContainer);
				amex.showDialog();
				app.setStatus(new StringBuilder().append("Unable to  delete notification topic.").append(ex.toString())
						.toString());
				app.removeEntry(new StringBuilder()
						.append("Amazon Service Exception caught while  deleting notification topic. ")
						.append(ex.toString()).toString());
			}
			return false;
		}
	}

	/**
	 * Returns the attribute map from the service response, or null after a reported failure, so
	 * callers must check for null before reading keys.
	 */
	public final Map getTopicAttributes(String topicArn) {
		try {
			GetTopicAttributesRequest request = new GetTopicAttributesRequest(topicArn);
			snsClient.setEndpoint(endpoint);
			GetTopicAttributesResult result = snsClient.getTopicAttributes(request);
			return result.getAttributes();
		} catch (Exception ex) {
			String msg = null;
			if ((msg = LogUtil.getUserFriendlyMessage(ex)) != null) {
				app.setStatus(new StringBuilder().append("Unable to get topic attributes. - ").append(ex.toString())
						.toString());
				app.setFlagValue(new StringBuilder().append("Unable to get topic attributes").append(" - ").append(msg)
						.toString(), true, 0);
			} else {
				StackTraceFormatter amex = new StackTraceFormatter(new StringBuilder()
						.append("Amazon Service Exception caught while getting topic attributes: ")
						.append(ex.getMessage()).toString(), ex.toString(), ex, parentContainer);
				amex.showDialog();
				app.setStatus(new StringBuilder().append("Unable to get topic attributes.").append(ex.toString())
						.toString());
				app.removeEntry(new StringBuilder()
						.append("Amazon Service Exception caught while getting topic attributes. ").append(ex.toString())
						.toString());
			}
			return null;
		}
	}

	/**
	 * Returns the service-assigned message id, or null either when the call fails or when the
	 * client returns no result. The nessage parameter is the message body and subject is its
	 * optional subject.
	 */
	public final String publish(String topicArn, String nessage, String subject) {
		String msgId = null;
		try {
			PublishRequest request = new PublishRequest();
			request.setMessage(nessage);
			request.setSubject(subject);
			request.setTopicArn(topicArn);
			snsClient.setEndpoint(endpoint);
			PublishResult result = snsClient.publish(request);
			// Guards the id read; msgId keeps its initial null if there is no result.
			if (result != null) {
				msgId = result.getMessageId();
			}
		} catch (Exception ex) {
			String msg = null;
			if ((msg = LogUtil.getUserFriendlyMessage(ex)) != null) {
				app.setStatus(new StringBuilder().append("Unable to publish notification topic. - ").append(ex.toString())
						.toString());
				app.setFlagValue(new StringBuilder().append("Unable to publish notification topic").append(" - ")
						.append(msg).toString(), true, 0);
			} else {
				StackTraceFormatter amex = new StackTraceFormatter(new StringBuilder()
						.append("Amazon Service Exception caught while publishing notification topic: ")
						.append(ex.getMessage()).toString(), ex.toString(), ex, parentContainer);
				amex.showDialog();
				app.setStatus(new StringBuilder().append("Unable to publish notification topic.").append(ex.toString())
						.toString());
				app.removeEntry(new StringBuilder()
						.append("Amazon Service Exception caught while publishing notification topic. ")
						.append(ex.toString()).toString());
			}
		}
		return msgId;
	}

	/**
	 * Issues a single ListTopics request with no next token, so it returns only the topics in that
	 * first response. It returns null after a reported failure.
	 */
	public final List listTopics() {
		try {
			List retList = null;
			try {
				// List all topics
				ListTopicsRequest request = new ListTopicsRequest();
				snsClient.setEndpoint(endpoint);
				ListTopicsResult result = snsClient.listTopics(request);
				retList = result.getTopics();
			} catch (Exception ex) {
				String msg = LogUtil.getUserFriendlyMessage(ex);
				// When AppConfig.rethrowAccessDenied is set and the friendly message carries the
				// access-denied phrase, the error skips all UI reporting and propagates to the
				// caller instead.
				if (AppConfig.rethrowAccessDenied && msg != null
						&& msg.contains("denied access to the requested resource")) {
					// Throws a new checked Exception holding only the phrase, so the original
					// exception and its stack trace are not attached. The outer catch then
					// rethrows it through sneakyThrow.
					throw new Exception("denied access to the requested resource");
				}
				if (msg != null) {
					app.setStatus(new StringBuilder().append("Unable to list notification topics. - ").append(ex.toString())
							.toString());
					app.setFlagValue(new StringBuilder().append("Unable to list notification topics").append(" - ")
							.append(msg).toString(), true, 0);
				} else {
					StackTraceFormatter amex = new StackTraceFormatter(new StringBuilder()
							.append("Amazon Service Exception caught while listing notification topics: ")
							.append(ex.getMessage()).toString(), ex.toString(), ex, parentContainer);
					amex.showDialog();
					app.setStatus(new StringBuilder().append("Unable to list notification topics.").append(ex.toString())
							.toString());
					app.removeEntry(new StringBuilder()
							.append("Amazon Service Exception caught while listing notification topics. ")
							.append(ex.toString()).toString());
				}
			}
			// Holds the topic list, or null when the inner catch reported an error and did not
			// rethrow.
			return retList;
		} catch (Throwable undeclared) {
			// Any Throwable, including the checked Exception above, leaves the method unchanged
			// even though the signature declares none, so callers that want to react to access
			// denial must catch Exception explicitly.
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Lists subscriptions across all topics from one request, with no paging. It returns null on
	 * failure or when the client gives no result.
	 */
	public final List listSubscriptions() {
		List retList = null;
		try {
			ListSubscriptionsRequest listSubsReq = new ListSubscriptionsRequest();
			snsClient.setEndpoint(endpoint);
			ListSubscriptionsResult listSubsResult = snsClient.listSubscriptions(listSubsReq);
			if (listSubsResult != null) {
				retList = listSubsResult.getSubscriptions();
			}

		} catch (Exception ex) {
			String msg = null;
			if ((msg = LogUtil.getUserFriendlyMessage(ex)) != null) {
				app.setStatus(new StringBuilder().append("Unable to list notification subscription topics. - ")
						.append(ex.toString()).toString());
				app.setFlagValue(new StringBuilder().append("Unable to list notification subscriptions").append(" - ")
						.append(msg).toString(), true, 0);
			} else {
				StackTraceFormatter amex = new StackTraceFormatter(new StringBuilder()
						.append("Amazon Service Exception caught while listing notification subcriptions: ")
						.append(ex.getMessage()).toString(), ex.toString(), ex, parentContainer);
				amex.showDialog();
				app.setStatus(new StringBuilder().append("Unable to list notification topics.").append(ex.toString())
						.toString());
				app.removeEntry(new StringBuilder()
						.append("Amazon Service Exception caught while listing notification subcriptions. ")
						.append(ex.toString()).toString());
			}
		}
		return retList;
	}

	/**
	 * Same as listSubscriptions but limited to the given topic; the ARN is also put into the
	 * status text on the friendly-message path to identify the failing topic.
	 */
	public final List listSubscriptionsByTopic(String topicArn) {
		List retList = null;
		try {
			ListSubscriptionsByTopicRequest listSubsReq = new ListSubscriptionsByTopicRequest(topicArn);
			snsClient.setEndpoint(endpoint);
			ListSubscriptionsByTopicResult listSubsResult = snsClient.listSubscriptionsByTopic(listSubsReq);
			if (listSubsResult != null) {
				retList = listSubsResult.getSubscriptions();
			}

		} catch (Exception ex) {
			String msg = null;
			if ((msg = LogUtil.getUserFriendlyMessage(ex)) != null) {
				app.setStatus(new StringBuilder().append("Unable to list notification subscription for selected topic ")
						.append(topicArn).append("- ").append(ex.toString()).toString());
				app.setFlagValue(
						new StringBuilder().append("Unable to list notification topics for selected topic").append(" - ")
								.append(msg).toString(),
						true, 0);
			} else {
				StackTraceFormatter amex = new StackTraceFormatter(new StringBuilder().append(
						"Amazon Service Exception caught while listing notification subcriptions for selected topic : ")
						.append(ex.getMessage()).toString(), ex.toString(), ex, parentContainer);
				amex.showDialog();
				app.setStatus(new StringBuilder().append("Unable to list notification topics for selected topic .")
						.append(ex.toString()).toString());
				app.removeEntry(
						new StringBuilder()
								.append("Amazon Service Exception caught while listing notification subcription for"
										+ " selected topic . ")
								.append(ex.toString()).toString());
			}
		}
		return retList;
	}

	/**
	 * The endpoint parameter shadows the field: it is the subscriber's address, such as an email
	 * or URL, while this.endpoint below remains the SNS service host.
	 */
	public final String subscribe(String topicArn, String protocol, String endpoint) {
		String subscriptionArn = null;
		try {
			SubscribeRequest request = new SubscribeRequest(topicArn, protocol, endpoint);
			// Must use this.endpoint; using the unqualified name would point the client at the
			// subscriber's address.
			snsClient.setEndpoint(this.endpoint);
			SubscribeResult result = snsClient.subscribe(request);
			if (result != null) {
				// The returned ARN may be a placeholder rather than a real ARN when the
				// subscription still awaits confirmation, which confirmSubscription completes.
				subscriptionArn = result.getSubscriptionArn();
			}
		} catch (Exception ex) {
			String msg = null;
			if ((msg = LogUtil.getUserFriendlyMessage(ex)) != null) {
				app.setStatus(new StringBuilder().append("Unable to subscribe notification topic -").append(ex.toString())
						.toString());
				app.setFlagValue(new StringBuilder().append("Unable to subscribe notification topic").append(" - ")
						.append(msg).toString(), true, 0);
			} else {
				StackTraceFormatter amex = new StackTraceFormatter(new StringBuilder()
						.append("Amazon Service Exception caught while subscribing notification topic: ")
						.append(ex.getMessage()).toString(), ex.toString(), ex, parentContainer);
				amex.showDialog();
				app.setStatus(new StringBuilder().append("Unable to subscribe notification topic.").append(ex.toString())
						.toString());
				app.removeEntry(new StringBuilder()
						.append("Amazon Service Exception caught while subscribing notification topic. ")
						.append(ex.toString()).toString());
			}
		}
		return subscriptionArn;
	}

	/**
	 * Takes a subscription ARN, not a topic ARN. It returns true when the call completes and false
	 * after reporting.
	 */
	public final boolean unsubscribe(String arn) {
		try {
			UnsubscribeRequest request = new UnsubscribeRequest(arn);
			snsClient.setEndpoint(endpoint);
			snsClient.unsubscribe(request);
			return true;
		} catch (Exception ex) {
			String msg = null;
			if ((msg = LogUtil.getUserFriendlyMessage(ex)) != null) {
				app.setStatus(new StringBuilder().append("Unable to unsubscribe - ").append(ex.toString()).toString());
				app.setFlagValue(
						new StringBuilder().append("Unable to unsubscribe").append(" - ").append(msg).toString(), true,
						0);
			} else {
				StackTraceFormatter amex = new StackTraceFormatter(
						new StringBuilder().append("Amazon Service Exception caught while unsubscribing : ")
								.append(ex.getMessage()).toString(),
						ex.toString(), ex, parentContainer);
				amex.showDialog();
				app.setStatus(
						new StringBuilder().append("Unable to unsubscribe. ").append(ex.toString()).toString());
				app.removeEntry(
						new StringBuilder().append("Amazon Service Exception caught while unsubscribing. ").append(ex.toString()).toString());
			}
			return false;
		}
	}

	/**
	 * Adds a policy statement named by label that grants each listed account each listed action on
	 * the topic; removePermission needs the same label to undo it. Both vectors are passed to the
	 * request as they are.
	 */
	public final boolean addPermission(String topicArn, String label, Vector accountIds, Vector actionNames) {
		try {
			AddPermissionRequest request = new AddPermissionRequest();
			request.setAWSAccountIds(accountIds);
			request.setActionNames(actionNames);
			request.setTopicArn(topicArn);
			request.setLabel(label);
			snsClient.setEndpoint(endpoint);
			snsClient.addPermission(request);
			return true;
		} catch (Exception ex) {
			String msg = null;
			if ((msg = LogUtil.getUserFriendlyMessage(ex)) != null) {
				app.setStatus(
						new StringBuilder().append("Unable to add permission - ").append(ex.toString()).toString());
				app.setFlagValue(
						new StringBuilder().append("Unable to  add permission").append(" - ").append(msg).toString(),
						true, 0);
			} else {
				StackTraceFormatter amex = new StackTraceFormatter(new StringBuilder()
						.append("Amazon Service Exception caught while adding permission : ").append(ex.getMessage())
						.toString(), ex.toString(), ex, parentContainer);
				amex.showDialog();
				app.setStatus(new StringBuilder().append("Unable to add permission. ").append(ex.toString()).toString());
				app.removeEntry(new StringBuilder().append("Amazon Service Exception caught while adding permission. ")
						.append(ex.toString()).toString());
			}
			return false;
		}
	}

	/**
	 * Removes the policy statement that addPermission created under the given label on the topic;
	 * it returns false after a reported failure.
	 */
	public final boolean removePermission(String arn, String label) {
		try {
			RemovePermissionRequest request = new RemovePermissionRequest();
			request.setLabel(label);
			request.setTopicArn(arn);
			snsClient.setEndpoint(endpoint);
			snsClient.removePermission(request);
			return true;
		} catch (Exception ex) {
			String msg = null;
			if ((msg = LogUtil.getUserFriendlyMessage(ex)) != null) {
				app.setStatus(
						new StringBuilder().append("Unable to remove permission - ").append(ex.toString()).toString());
				app.setFlagValue(
						new StringBuilder().append("Unable to  remove permission").append(" - ").append(msg).toString(),
						true, 0);
			} else {
				StackTraceFormatter amex = new StackTraceFormatter(
						new StringBuilder().append("Amazon Service Exception caught while removing : ")
								.append(ex.getMessage()).toString(),
						ex.toString(), ex, parentContainer);
				amex.showDialog();
				app.setStatus(
						new StringBuilder().append("Unable to remove permission. ").append(ex.toString()).toString());
				app.removeEntry(
						new StringBuilder().append("Amazon Service Exception caught while removing. ").append(ex.toString()).toString());
			}
			return false;
		}
	}

	/**
	 * Completes a pending subscription with the token the service sent to the subscriber's
	 * endpoint; arn is the topic ARN.
	 */
	public final boolean confirmSubscription(String arn, String token) {
		try {
			ConfirmSubscriptionRequest request = new ConfirmSubscriptionRequest();
			request.setToken(token);
			request.setTopicArn(arn);
			snsClient.setEndpoint(endpoint);
			ConfirmSubscriptionResult result = snsClient.confirmSubscription(request);
			// True only when the client returned a result object; a null result counts as failure
			// without any report.
			if (result != null)
				return true;
			else
				return false;
		} catch (Exception ex) {
			String msg = null;
			if ((msg = LogUtil.getUserFriendlyMessage(ex)) != null) {
				app.setStatus(new StringBuilder().append("Unable to confirm subscription - ").append(ex.toString())
						.toString());
				app.setFlagValue(new StringBuilder().append("Unable to  confirm subscription").append(" - ").append(msg)
						.toString(), true, 0);
			} else {
				StackTraceFormatter amex = new StackTraceFormatter(new StringBuilder()
						.append("Amazon Service Exception caught while confirming subscription : ")
						.append(ex.getMessage()).toString(), ex.toString(), ex, parentContainer);
				amex.showDialog();
				app.setStatus(
						new StringBuilder().append("Unable to confirm subscription. ").append(ex.toString()).toString());
				app.removeEntry(new StringBuilder().append("Amazon Service Exception caught while confirming subscription. ").append(ex.toString()).toString());
			}
			return false;
		}
	}

	// Rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Works because T is inferred as RuntimeException at the call site, so the compiler
		// demands no throws clause, while erasure makes the cast a no-op at run time and the
		// original checked Throwable is thrown. The declared return value is never produced; it
		// only lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}

}
