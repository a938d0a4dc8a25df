/*
 * Empty IEvent with no fields, so only its type tells it apart.
 */
package com.ixdevex.models.events

import com.ixdevex.libraries.rxbus.IEvent

class NotificationSettingChangeEvent : IEvent {
}
