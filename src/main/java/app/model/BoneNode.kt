package app.model

import app.mesh.MeshSegment

/** One mesh of a spherical video's projection: its [segments] (decodeCompressedModel builds them). */
class BoneNode(val segments: Array<MeshSegment?>)
