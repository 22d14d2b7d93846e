package com.example.vidplaypro.domain.model

/**
 * Represents the user's entitlement state.
 */
enum class EntitlementState { Free, Pro, Pending, Unknown }
