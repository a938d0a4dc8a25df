package com.ixdevex.libraries.models

import java.io.Serializable

/**
 * Marker of the app's models; Serializable so they can travel in a Bundle.
 */
interface IModel : Serializable
